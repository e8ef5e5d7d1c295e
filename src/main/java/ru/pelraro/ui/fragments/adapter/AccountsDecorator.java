package ru.pelraro.ui.fragments.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

/**
 * Spaces the items of the account list apart.
 */
public class AccountsDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int space = view.getResources().getDimensionPixelSize(R.dimen.account_list_item_spacing);
        outRect.set(space, 0, space, 0);
    }
}
