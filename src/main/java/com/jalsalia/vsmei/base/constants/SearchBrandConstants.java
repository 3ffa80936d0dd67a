package com.jalsalia.vsmei.base.constants;

public interface SearchBrandConstants {
    public class ACTIONS {
        /**
         * The binary class name plus ".", e.g.
         * "com.jalsalia.vsmei.base.constants.SearchBrandConstants$ACTIONS.". Renaming or moving the
         * class changes every action string.
         */
        private static final String PREFIX = ACTIONS.class.getName() + ".";

        public static final String SEARCH_BRAND_REFRESH =  PREFIX + "SEARCH_BRAND_REFRESH";
        
        public static final String HOT_BRAND_REFRESH =  PREFIX + "HOT_BRAND_REFRESH";
    }
}
