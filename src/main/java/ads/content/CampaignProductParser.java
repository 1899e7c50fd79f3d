package ads.content;

public final class CampaignProductParser
    implements JsonParser
{

    public CampaignProductParser()
    {
    }

    @Override
    public final Object parse(JsonValueReader jsonvaluereader)
    {
        JsonStreamReader jsonstreamreader = (JsonStreamReader)jsonvaluereader;
        jsonstreamreader.expectToken(3);
        String campaignId = "";
        String productId = "";
        while(jsonvaluereader.hasNext())
        {
            String name = jsonvaluereader.nextName();
            if("campaign_id".equals(name))
            {
                if(jsonvaluereader.tryReadNull())
                {
                    campaignId = "";
                } else
                {
                    campaignId = jsonvaluereader.nextString();
                }
                continue;
            }
            if("product_id".equals(name))
            {
                if(jsonvaluereader.tryReadNull())
                {
                    productId = "";
                } else
                {
                    productId = jsonvaluereader.nextString();
                }
                continue;
            }
            jsonvaluereader.skipValue();
        }
        jsonstreamreader.expectToken(4);
        return new CampaignProduct(campaignId, productId);
    }
}
