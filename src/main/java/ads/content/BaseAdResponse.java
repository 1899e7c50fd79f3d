package ads.content;

public abstract class BaseAdResponse {
}
