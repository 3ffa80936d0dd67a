/*
 * An empty support-library fragment with no views or behaviour of its own.
 */
package com.jalsalia.vsmei.sale.fragment;

import android.support.v4.app.Fragment;

public class ProductDetailLeftFragment extends Fragment
{
}
