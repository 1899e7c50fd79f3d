/*
 * Reports a dialog cancel by passing the session's content to the dispatcher; it fires on cancel,
 * not on a plain dismiss.
 */
package ads.content;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener
{
    public final ContentSession request;
    public final HandlerDispatcher listener;
    
    public DialogCancelListener(final ContentSession request, final HandlerDispatcher listener) {
        this.request = request;
        this.listener = listener;
    }
    
    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        this.listener.dispatchMessage(this.request.content);
    }
}
