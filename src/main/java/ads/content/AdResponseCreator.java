package ads.content;

public final class AdResponseCreator {
}
