package ads.content;

public final class CampaignProductParser
    implements JsonParser
{

    public CampaignProductParser()
    {
    }

    @Override
    public final Object parse(JsonValueReader reader)
    {
        ((JsonStreamReader) reader).expectToken(3);
        String campaignId = "";
        String productId = "";
        while(reader.hasNext())
        {
            String name = reader.nextName();
            if("campaign_id".equals(name))
            {
                if(reader.tryReadNull())
                {
                    campaignId = "";
                } else
                {
                    campaignId = reader.nextString();
                }
                continue;
            }
            if("product_id".equals(name))
            {
                if(reader.tryReadNull())
                {
                    productId = "";
                } else
                {
                    productId = reader.nextString();
                }
                continue;
            }
            reader.skipValue();
        }
        ((JsonStreamReader) reader).expectToken(4);
        return new CampaignProduct(campaignId, productId);
    }
}
