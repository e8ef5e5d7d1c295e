/*
 * Sets or clears bits in the local-changes bitmask of chosen messages of one account and writes
 * each changed message back. Params bundle the message ids, a mask built by
 * ChangesBitmask.Builder, and a strategy. addFlag picks AddBitmaskStrategy, while removeFlag and
 * removeFlags pick RemoveBitmaskStrategy. execute3 loads the matching rows, applies the strategy
 * to each, and sums the row counts reported by dao.update. It runs on the DATABASE executor.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.ChangesBitmask;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SetMessagesFlagCommand")
public class SetMessagesFlagCommand extends DatabaseCommandBase<SetMessagesFlagCommand.Params, MailMessage, Integer> {

    public SetMessagesFlagCommand(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        int rowsUpdated = 0;
        // Ids missing from the table or stored under another account are not loaded, so they add
        // nothing to the count.
        List<MailMessage> messages = dao.queryBuilder().where().in("_id", getParams().getIds()).and()
                .eq("account", getParams().getAccount()).query();
        final int mask = getParams().getBitmask().getBits();
        for (MailMessage message : messages) {
            // Example: with an old bitmask of 0b0110 and a mask of 0b0010, removing gives 0b0100.
            // Adding a mask of 0b1000 to the same old value gives 0b1110.
            message.setLocalChangesBitmask(getParams().getStrategy().apply(message.getLocalChangesBitmask(), mask));
            // Each message is written separately, so the result is the number of rows updated, for
            // example 3 for three matching ids.
            rowsUpdated += dao.update(message);
        }
        return new AsyncDbHandler.CommonResponse<>(rowsUpdated);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }

    public static class Params {

        private final String[] ids;
        private final ChangesBitmask bitmask;
        private final BitmaskStrategy strategy;
        private final String account;

        private Params(ChangesBitmask bitmask, BitmaskStrategy strategy, String[] ids, String account) {
            // The id array is copied here and again in getIds. Changes to the caller's array or to
            // a returned array therefore cannot alter these params or their hash.
            this.ids = Arrays.copyOf(ids, ids.length);
            this.bitmask = bitmask;
            this.strategy = strategy;
            this.account = account;
        }

        public static Params removeFlag(int flag, String[] ids, String account) {
            ChangesBitmask bitmask = new ChangesBitmask.Builder().setBit(flag, true).build();
            return new Params(bitmask, new RemoveBitmaskStrategy(), ids, account);
        }

        public static Params removeFlags(int[] flags, String[] ids, String account) {
            ChangesBitmask bitmask = new ChangesBitmask.Builder().setFlags(flags, true).build();
            return new Params(bitmask, new RemoveBitmaskStrategy(), ids, account);
        }

        public static Params addFlag(int flag, String[] ids, String account) {
            ChangesBitmask bitmask = new ChangesBitmask.Builder().setBit(flag, true).build();
            return new Params(bitmask, new AddBitmaskStrategy(), ids, account);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            if (!Arrays.equals(ids, params.ids)) return false;
            if (!bitmask.equals(params.bitmask)) return false;
            // Strategies compare equal by class alone, so two separately created
            // RemoveBitmaskStrategy instances still produce equal Params.
            if (!strategy.equals(params.strategy)) return false;
            return account.equals(params.account);

        }

        @Override
        public int hashCode() {
            int result = Arrays.hashCode(ids);
            result = 31 * result + bitmask.hashCode();
            result = 31 * result + account.hashCode();
            result = 31 * result + strategy.hashCode();
            return result;
        }

        public ChangesBitmask getBitmask() {
            return bitmask;
        }

        public BitmaskStrategy getStrategy() {
            return strategy;
        }

        public String getAccount() {
            return account;
        }

        public String[] getIds() {
            String[] ids = this.ids;
            return Arrays.copyOf(ids, ids.length);
        }
    }

    /**
     * Combines an existing bitmask with a mask. Equality and hash depend only on the concrete
     * class, since strategies hold no state.
     */
    private static abstract class BitmaskStrategy {
        abstract int apply(int oldValue, int newValue);

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return getClass().hashCode();
        }
    }

    private static class AddBitmaskStrategy extends BitmaskStrategy {
        @Override
        int apply(int oldValue, int newValue) {
            return oldValue | newValue;
        }
    }

    private static class RemoveBitmaskStrategy extends BitmaskStrategy {
        @Override
        int apply(int oldValue, int newValue) {
            return oldValue & (~newValue);
        }
    }
}
