// Stand-in for SuperRecyclerView's swipe support
// (com.malinskiy.superrecyclerview.swipe.SwipeItemManagerInterface): which rows are swiped open,
// one at a time in Mode.Single.
package com.malinskiy.superrecyclerview.swipe;

public interface SwipeItemManagerInterface {

    void openItem(int position);

    void closeItem(int position);

    boolean isOpen(int position);

    Mode getMode();

    void setMode(Mode mode);

    enum Mode {
        Single, Multiple
    }
}
