/*
 * Holds the flat list of emoji strings that the keyboard splits into pages.
 */
package com.jalsalia.vsmei.base.emoji;

import java.util.ArrayList;
import java.util.List;

public class Emoji
{
    public List<String> emoji = new ArrayList<String>();
}
