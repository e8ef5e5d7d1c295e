/*
 * Base for meta thread rows. It stores the bound thread, sets up click and long-click handling on
 * the row, and reports selection and attach/detach events outward. bindThread stores the thread
 * and then calls the subclass's bindContent. Subclasses find their own views and may add
 * listeners. Selection lives in the content view's selected flag, and every change goes through
 * onItemSelectionChanged, which updates the view, plays a sound and informs the StateManager.
 */
package ru.pelraro.ui.fragments.adapter.metathreads.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import com.fly.app.mail.R;

import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager;
import ru.pelraro.util.sound.SoundService;
import ru.pelraro.util.sound.Sounds;

public abstract class BaseViewHolder extends ItemViewHolder {

    // Icon and color of each meta thread category, by folder id
    protected static final LongSparseArray<AppearanceData> APPEARANCES = new LongSparseArray<>(3);

    static {
        // Lookups use MetaThread.getFolderId. An id not listed here returns null, and the holders
        // then skip icon and color styling.
        APPEARANCES.put(500011L,
                new AppearanceData(R.drawable.ic_social_metathread, R.color.metathread_socials));
        APPEARANCES.put(500012L,
                new AppearanceData(R.drawable.ic_sales_metathread, R.color.metathread_sales));
        APPEARANCES.put(500021L,
                new AppearanceData(R.drawable.ic_study_metathread, R.color.metathread_study));
        APPEARANCES.put(500022L,
                new AppearanceData(R.drawable.ic_games_metathread, R.color.metathread_games));
        APPEARANCES.put(500013L,
                new AppearanceData(R.drawable.ic_mailings_metathread, R.color.metathread_mailings));
        APPEARANCES.put(500015L,
                new AppearanceData(R.drawable.ic_to_myself_metathread, R.color.metathread_to_myself));
        APPEARANCES.put(500016L,
                new AppearanceData(R.drawable.ic_news_metathread, R.color.metathread_news));
        APPEARANCES.put(500019L,
                new AppearanceData(R.drawable.ic_official_metathread, R.color.metathread_official_news));
        APPEARANCES.put(500020L,
                new AppearanceData(R.drawable.ic_receipts_metathread, R.color.transaction_receipts));
    }

    @NonNull
    private final Context context;
    @NonNull
    private final StateManager stateManager;
    @NonNull
    private final MetaThreadActionListener actionListener;

    /**
     * Null until the first bindThread call.
     */
    private MetaThread thread;

    public BaseViewHolder(@NonNull ViewGroup parent,
                          @NonNull Context context,
                          @NonNull StateManager stateManager,
                          @NonNull MetaThreadActionListener actionListener) {

        super(parent);
        this.context = context;
        this.stateManager = stateManager;
        this.actionListener = actionListener;
        // Both hooks run inside this constructor, before the subclass constructor body, so
        // subclass fields assigned there are still null. findViews must come first because the
        // listener setup in subclasses uses the views it finds.
        findViews();
        setupClickListeners();
    }

    public void bindThread(@NonNull MetaThread thread) {
        this.thread = thread;
        bindContent();
    }

    protected abstract void bindContent();

    protected abstract void findViews();

    /**
     * A long click always toggles selection. A plain click toggles it only in multi-select mode
     * and otherwise opens the thread.
     */
    protected void setupClickListeners() {
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemSelectionChanged(!isSelected(), OnMailItemSelectedListener.SelectionChangedReason.LONG_ITEM_CLICK);
                return true;
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateManager.isMultiSelect()) {
                    onItemSelectionChanged(!isSelected(), OnMailItemSelectedListener.SelectionChangedReason.ITEM_CLICK);
                } else {
                    actionListener.onOpen(thread);
                }
            }
        });
    }

    /**
     * The view state changes before the StateManager is told, so the row already shows the new
     * state when the report arrives. Subclass overrides of setSelectedState run here as well.
     */
    protected void onItemSelectionChanged(boolean isSelected, OnMailItemSelectedListener.SelectionChangedReason reason) {
        setSelectedState(isSelected);
        SoundService.from(getContext()).play(Sounds.getSelectSound());
        getStateManager().setThreadSelected(getThread(), isSelected, reason);
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // On attach the listener gets onAttached. This relies on bindThread having
        // run first, or thread is null.
        actionListener.onAttached(thread);
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        // Passes the thread last bound to this holder.
        actionListener.onDetached(thread);
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public MetaThread getThread() {
        return thread;
    }

    @NonNull
    public StateManager getStateManager() {
        return stateManager;
    }

    /**
     * Selection is read from the content view, so it reflects whatever setSelectedState last set,
     * not anything stored on the thread.
     */
    public boolean isSelected() {
        return contentView.isSelected();
    }

    public void setSelectedState(boolean isSelected) {
        contentView.setSelected(isSelected);
    }
}
