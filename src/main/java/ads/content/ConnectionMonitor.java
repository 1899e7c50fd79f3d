/*
 * Runs a connect-and-retry loop for a ConnectionManager. Each pass takes the manager's newest
 * request, connects with it, then blocks on a latch handed to a LatchObserver on
 * ConfigState.changes. A requested stop ends the loop with success; any other wake-up reports
 * failure and backs off. A connectivity receiver stays registered on the request's context until
 * the loop exits.
 */
package ads.content;

import android.content.Context;
import android.content.IntentFilter;

import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;

public final class ConnectionMonitor implements Runnable {
   public boolean stopRequested;
   public Context context;
   public final ConnectionManager manager;
   public final ConnectivityReceiver receiver;

   public ConnectionMonitor(ConnectionManager manager) {
      this.manager = manager;
      this.receiver = new ConnectivityReceiver(this);
   }

   public final void run() {
      this.manager.setState(2 + 1);
      ConnectRequest request;
      // pendingRequest and activeRequest are shared with other threads, so they are read and
      // swapped only while manager.lock is held.
      this.manager.lock.lock();
      try {
         // a pending request replaces the active one
         ConnectRequest pending = this.manager.pendingRequest;
         if (pending != null) {
            this.manager.activeRequest = pending;
            this.manager.pendingRequest = null;
         }
         request = this.manager.activeRequest;
      } finally {
         this.manager.lock.unlock();
      }
      this.context = request.context;
      IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
      this.context.registerReceiver(this.receiver, filter);
      try {
         while (true) {
            // A CountDownLatch cannot be reset, so each pass creates and registers a fresh one.
            CountDownLatch latch = new CountDownLatch(0x1);
            ConfigState.changes.addObserver(new LatchObserver(this, latch));
            this.manager.lock.lock();
            try {
               ConnectRequest pending = this.manager.pendingRequest;
               if (pending != null) {
                  this.manager.activeRequest = pending;
                  this.manager.pendingRequest = null;
               }
               request = this.manager.activeRequest;
            } finally {
               this.manager.lock.unlock();
            }
            ConnectionManager connection = this.manager;
            Context requestContext = request.context;
            String requestKey = request.key;
            Hashtable requestOptions = request.options;
            // A failed connect reports code 1 and ends the thread at once, and the finally block
            // still unregisters the receiver.
            if(!Connector.connect(connection.transport, requestContext, requestKey, requestOptions, null)) {
               ConnectionManager.notifyConnectFailure(this.manager, 1, "Failed to connect");
               return;
            }

            try {
               // An interrupt is swallowed and falls through to the stop check as if the latch had
               // opened.
               latch.await();
            } catch (InterruptedException e) {
               ;
            }

            if(this.stopRequested) {
               this.manager.setState(2 + 3);
               this.manager.notifyConnectSuccess();
               return;
            }

            ConnectionManager.notifyConnectFailure(this.manager, 3, "Failed to connect");
            // Backoff example: retryDelay 0 waits 1000 ms and stores 4000. The next pass waits
            // 4000 and stores 16000, quadrupling until the cap of 3600000.
            long delay = Math.max(this.manager.retryDelay, 0x3e8L);
            //minimum of 1 sec
            this.manager.retryDelay = Math.min(delay << 0x2, 0x36ee80L);
            //max delay of 1 hr (3600 sec)
            this.manager.awaitState(delay);
         }
      } finally {
         this.context.unregisterReceiver(this.receiver);
         // The manager's monitor is cleared only if it still points here, so a different monitor
         // already set is left in place.
         if(this.manager.connectionMonitor == this) {
            this.manager.connectionMonitor = null;
         }

         // Only state 3, set when run began, falls back to 1; state 5 from a requested stop is
         // kept.
         if(this.manager.state == 2 + 1) {
            this.manager.setState(0x1);
         }

      }

   }
}
