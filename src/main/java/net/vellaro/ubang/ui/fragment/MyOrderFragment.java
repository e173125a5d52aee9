/*
 * An empty tab fragment that uses BaseTabFragment's behaviour unchanged.
 */
package net.vellaro.ubang.ui.fragment;

import net.vellaro.ubang.base.BaseTabFragment;

public class MyOrderFragment extends BaseTabFragment {
}
