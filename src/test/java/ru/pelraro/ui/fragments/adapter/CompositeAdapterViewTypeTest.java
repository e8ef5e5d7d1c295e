package ru.pelraro.ui.fragments.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The mail list is a composite of adapters (plates, mails, ads): the composite offsets each part's
 * view types and must hand the part back the very type it gave when the list asks for a holder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CompositeAdapterViewTypeTest {

    @Test
    public void eachPartCreatesHoldersForTheViewTypesItGave() {
        Part plates = new Part(3);
        Part mails = new Part(7);
        List<AdapterConvertPositionInfo> positions = List.of(
                new AdapterConvertPositionInfo<>(0, 0, null), new AdapterConvertPositionInfo<>(0, 1, null));
        AbstractCompositeAdapter<Object> list = new AbstractCompositeAdapter<Object>(new ListPositionsConverter() {
            @Override
            public AdapterConvertPositionInfo convertPosition(int adapterPosition) {
                return positions.get(adapterPosition);
            }

            @Override
            public void registerObserver(RecyclerView.AdapterDataObserver observer) {
            }

            @Override
            public void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
            }

            @Override
            public void notifyObservers() {
            }
        }, plates, mails) {
        };
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());

        list.onCreateViewHolder(parent, list.getItemViewType(0));
        list.onCreateViewHolder(parent, list.getItemViewType(1));

        assertEquals(List.of(3), plates.created);
        assertEquals(List.of(7), mails.created);
    }

    private static class Part extends RecyclerView.Adapter<Holder> {
        final int viewType;
        final List<Integer> created = new ArrayList<>();

        Part(int viewType) {
            this.viewType = viewType;
        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            created.add(viewType);
            return new Holder(new View(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    private static class Holder extends RecyclerView.ViewHolder implements RelativePositionViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
