package ads.content;

public final class CampaignProduct {
    public final String campaignId;
    public final String productId;

    public CampaignProduct(String campaignId, String productId) {
        this.campaignId = campaignId;
        this.productId = productId;
    }
}
