package request;

public class AdRequestBuilder {
}
