/*
 * Size suffixes for screens 1080 px wide or less: each type code maps to "_WxH" followed by the
 * quality part "_80". HD returns "" with no quality part. DETAIL_LARGE takes its width from the
 * screen.
 */
package com.jalsalia.vsmei.base.utils.image;

import com.jalsalia.vsmei.base.utils.DeviceUtil;

public class NormalImageSuffer implements IImageSuffer {

    private static String QUA = "_80";

    @Override
    public String getSuffer(int type) {
        String suffer = null;
        // QUA is a static field shared by all instances, so it is reset before each use.
        QUA = "_80";
        switch (type) {
            case BRANDLIST:
                suffer = "_604x290";
                break;
            case GOODSLIST:
                suffer = "_304x384";
                break;
            case GOODSDETAIL:
                suffer = "_473x598";
                break;
            case BIG:
                suffer = "_191x300";
                break;
            case LOGO:
                suffer = "_90x72";
                break;
            case CHART:
                suffer = "_84x115";
                break;
            case BRANDSTORY:
                suffer = "_720x290";
                break;
            case HD:
                return "";

            case DETAIL_LARGE:
                // A screen 720 wide gives "_720x6000_80".
                suffer = "_" + DeviceUtil.getScreenWidth() + "x6000";
                break;
            case MZLIST:
                suffer = "_262x166";
                break;

            // An unknown code leaves suffer null, and the concatenation below then yields
            // "null_80".
            default:
                break;
        }
        return suffer + QUA;
    }
}
