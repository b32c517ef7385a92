package mobi.zendanix.integrate.account.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a RecyclerView grid or list: half the space on every side of
 * each cell, so neighbours are one space apart.
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    private final int space;

    public GridDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
