// Stand-in for the maker's library com.chargedot.library (not served): the old list adapters' base, a BaseAdapter.
package com.chargedot.library.adapter;

import android.widget.BaseAdapter;

public abstract class ASWifeAdapter extends BaseAdapter {
}
