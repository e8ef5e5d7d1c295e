/*
 * Shows the attachment actions of the file picker as a RecyclerView list. Candidate actions come
 * from a string array resource whose entries are enum constant names, and the constructor filters
 * them once against the camera hardware, the login's features and the app configuration. Each row
 * shows its action's text, icon and tag, and a click runs that action's perform method with the
 * presenter given to the constructor. Item ids are enum ordinals, which keeps them stable across
 * rebinds.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.dialogs.ArraySelectionDialog;
import ru.pelraro.ui.fragments.settings.AccountAvatarAndNameFragment;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Упрощенный адаптер, который заполняется по enum
 */
@LogConfig(logTag = "ActionEnumAdapter", logLevel = Level.D)
public class ActionEnumAdapter extends RecyclerView.Adapter<ActionEnumAdapter.ActionHolder> {

    /**
     * Each constant carries string resources for its label and tag plus a drawable for its icon,
     * and overrides perform with the presenter call made when its row is clicked; constant names
     * must match the entries of R.array.add_attach_actions.
     */
    private enum SelectAttachActions implements ArraySelectionDialog.ActionEnum {
        SELECT_FILE(R.string.mapp_attach_select_file, R.string.tag_attach_file,
                R.drawable.ic_add_attach_file) {
            @Override
            void perform(FilePickerPresenter presenter) {
                presenter.onRefresh();
            }
        },
        CREATE_PHOTO(R.string.take_photo, R.string.tag_take_photo, R.drawable.ic_add_attach_take_photo_24dp) {
            @Override
            void perform(FilePickerPresenter presenter) {
                presenter.onStop();
            }
        },
        SELECT_FILE_FROM_CLOUD(R.string.get_file_from_cloud,
                R.string.tag_get_file_from_cloud, R.drawable.ic_add_attach_from_cloud) {
            @Override
            void perform(FilePickerPresenter presenter) {
                presenter.onStart();
            }
        },
        SELECT_IMAGE(R.string.mapp_attach_select_image, R.string.tag_attach_image_or_video,
                R.drawable.ic_add_attach_picture) {
            @Override
            void perform(FilePickerPresenter presenter) {
                presenter.onPause();
            }
        },
        SELECT_FROM_OTHER_APP(R.string.mapp_attach_select_from_another_app,
                R.string.tag_attach_by_external_app, R.drawable.ic_add_attach_app) {
            @Override
            void perform(FilePickerPresenter presenter) {
                presenter.onPickFromGallery();
            }
        },
        SEND_MONEY(R.string.attach_send_money, R.string.tag_send_money, R.drawable.ic_add_attach_money) {
            @Override
            void perform(FilePickerPresenter presenter) {
                presenter.onHide();
            }
        };

        private final int mTextResId;
        private final int mTagResId;
        private final int mIconResId;

        SelectAttachActions(int text, int tag, int icon) {
            mTextResId = text;
            mTagResId = tag;
            mIconResId = icon;
        }

        @Override
        public String toString(Context context) {
            // Resolved on each call, so the label follows the context's current resources.
            return context.getResources().getString(mTextResId);
        }

        @Override
        public int getIconResId() {
            return mIconResId;
        }

        /**
         * Abstract, so every constant must supply its own handler; ActionHolder.onClick is the
         * only caller here.
         */
        abstract void perform(FilePickerPresenter presenter);

        @Override
        public int getId() {
            // The ordinal doubles as the stable item id, so reordering the constants changes the
            // ids.
            return ordinal();
        }

        @Override
        public String getTag(Context context) {
            return context.getResources().getString(mTagResId);
        }
    }

    private static final Log LOG = Log.getLog(ActionEnumAdapter.class);

    private List<ArraySelectionDialog.ActionEnum> actions;
    private FilePickerPresenter presenter;
    private FilePickerPresenter.EditStateInfoProvider stateInfoProvider;
    private Context context;

    public ActionEnumAdapter(Context context, FilePickerPresenter presenter, FilePickerPresenter.EditStateInfoProvider stateInfoProvider) {
        this.context = context;
        this.presenter = presenter;
        this.stateInfoProvider = stateInfoProvider;
        // setHasStableIds must be called before an observer is attached, which is why it happens
        // in the constructor.
        actions = new ArrayList<>(buildActions());
        setHasStableIds(true);
    }

    /**
     * Money transfer is refused for message types "edit" and "forward" (compared ignoring case; a
     * null type matches neither) and otherwise needs the moneyTransfer feature for the current
     * login.
     */
    private boolean canSendMoney() {
        return !("edit".equalsIgnoreCase(stateInfoProvider.getMessageType()) || "forward".equalsIgnoreCase(stateInfoProvider.getMessageType()))
                && CommonDataManager.getInstance(context).hasFeatureForLogin(stateInfoProvider.getLogin(),
                MailFeature.moneyTransfer, context);
    }

    /**
     * Starts from every action in the resource array and removes those that do not apply: photo
     * when the device has neither a back nor a front camera, money when canSendMoney fails, cloud
     * when the login lacks notVkOnPremise, and other apps when the configuration disables them.
     * Removing an absent action leaves the list unchanged.
     */
    private List<ArraySelectionDialog.ActionEnum> buildActions() {
        boolean takingPhotoForUserAvatarDisabled =
                !(AccountAvatarAndNameFragment.hasCamera(context) || AccountAvatarAndNameFragment
                        .hasFrontCamera(context));
        List<ArraySelectionDialog.ActionEnum> actions = loadAllActions();
        boolean showOtherApps =
                ConfigurationRepository.from(context).getConfiguration().isAttachFromOtherAppsEnabled();
        if (takingPhotoForUserAvatarDisabled) {
            actions.remove(SelectAttachActions.CREATE_PHOTO);
        }
        if (!canSendMoney()) {
            actions.remove(SelectAttachActions.SEND_MONEY);
        }
        if (!CommonDataManager.getInstance(context).hasFeatureForLogin(stateInfoProvider.getLogin(),
                MailFeature.notVkOnPremise, context)) {
            actions.remove(SelectAttachActions.SELECT_FILE_FROM_CLOUD);
        }
        if (!showOtherApps) {
            actions.remove(SelectAttachActions.SELECT_FROM_OTHER_APP);
        }
        return actions;
    }

    private List<ArraySelectionDialog.ActionEnum> loadAllActions() {
        // The array's order sets the display order; valueOf throws IllegalArgumentException for
        // any entry that is not a SelectAttachActions name.
        String[] actions = context.getResources().getStringArray(R.array.add_attach_actions);

        List<ArraySelectionDialog.ActionEnum> res = new ArrayList<>();

        for (String action : actions) {
            res.add(SelectAttachActions.valueOf(action));
        }
        return res;
    }

    @Override
    public void onBindViewHolder(ActionHolder holder, int position) {
        ArraySelectionDialog.ActionEnum action = actions.get(position);
        String text = action.toString(context);
        holder.title.setText(text);
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageResource(action.getIconResId());
        String tag = action.getTag(context);
        // The tag is applied only when present, so a recycled row keeps whatever tag it held
        // before.
        if (tag != null) {
            holder.itemView.setTag(tag);
        }
    }

    @Override
    public ActionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.filepicker_action, parent,
                false);
        return new ActionHolder(view);
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    @Override
    public long getItemId(int position) {
        return actions.get(position).getId();
    }

    /**
     * Each holder registers itself as its row's click listener once, at creation, rather than on
     * every bind.
     */
    class ActionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private ImageView icon;

        ActionHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            title = (TextView) itemView.findViewById(R.id.add_attach_action);
            icon = (ImageView) itemView.findViewById(R.id.add_attach_icon);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row was removed or the adapter is mid-update, so the click is
            // ignored.
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                // The cast holds because every entry comes from SelectAttachActions.valueOf.
                SelectAttachActions action = (SelectAttachActions) actions.get(pos);
                LOG.d("Select attach action " + action);
                action.perform(presenter);
            }
        }
    }
}
