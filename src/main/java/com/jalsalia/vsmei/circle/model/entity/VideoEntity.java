/*
 * Serializable video description with play identifiers, a cover image and a ratio string, which
 * getRadioFloat turns into a width-to-height float.
 */
package com.jalsalia.vsmei.circle.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * video实体
 */
public class VideoEntity implements Serializable {
    public String uu; //播放标识
    public String vu;//播放视频
    public String ratio;//16：9
    public String poster;//封面图片地址

    /**
     * An empty or null ratio yields 16/9, about 1.78, and "4:3" yields about 1.33. Input that
     * fails to split or parse yields 0, such as "16" with no second part or "a:b".
     */
    public float getRadioFloat() {
        float radio = 16f / 9;
        if (TextUtils.isEmpty(ratio)) {
            return radio;
        }
        // 解析失败时返回0
        radio = 0f;
        try {
            String[] radios = ratio.split(":");
            // The first operand is cast to float before dividing, so "4:3" gives 1.33 rather than
            // the integer 1.
            radio = (float) Integer.parseInt(radios[0]) / Integer.parseInt(radios[1]);
        } catch (Exception e) {
        }

        return radio;
    }
}
