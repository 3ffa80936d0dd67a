package com.jalsalia.vsmei.base.utils;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class UrlAnalyzeUtilTest {

    @Test
    public void readsTheLinkParameters() {
        Map<String, String> params = UrlAnalyzeUtil.getURLParamKeyValueMap(
                "vsmei://go?m=add_favorite&goods_id=12&url=http://a.b/c?x=1&flag");
        assertEquals("add_favorite", params.get("m"));
        assertEquals("12", params.get("goods_id"));
        // Only the first "=" of a pair splits it; a part without "=" is no parameter.
        assertEquals("http://a.b/c?x=1", params.get("url"));
        assertFalse(params.containsKey("flag"));
        assertEquals(3, params.size());

        // A link without "?" is read as a whole.
        assertEquals("7", UrlAnalyzeUtil.getURLParamKeyValueMap("m=brand&brand_id=7").get("brand_id"));
    }
}
