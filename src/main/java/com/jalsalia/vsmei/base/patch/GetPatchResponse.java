/*
 * Holds a patch-list reply: the highest patch version and a list of patch entries that sort by
 * source_version in descending order.
 */
package com.jalsalia.vsmei.base.patch;

import java.util.ArrayList;

public class GetPatchResponse {

    /**
     * 最高的补丁包版本号
     */
    public int maxPatchVersion;

    /**
     * 补丁包管理内容
     */
    public ArrayList<PatchModel> data;


    /**
     * 补丁包管理模型
     */
    public static class PatchModel implements Comparable<PatchModel>{

        /**
         * 从哪个版本的补丁包升级
         */
        public int source_version;

        /**
         * 更新补丁包的url地址
         */
        public String url;

        /**
         * 补丁包的MD5
         */
        public String md5;

        @Override
        public int compareTo(PatchModel another) {
            // This never returns 0. For example, 3 against 1 gives -1, so 3 sorts first. Equal
            // values return 1 from either side.
            return this.source_version>another.source_version?-1:1;
        }
    }
}
