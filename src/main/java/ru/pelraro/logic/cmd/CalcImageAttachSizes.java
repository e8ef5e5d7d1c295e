/*
 * Works out, for a list of mail attachments, how large the message would be at each image scale,
 * along with which entries to send at that scale. The constructor queues one
 * ScaleImageAttachCommand per ScaleSize for each attachment whose content type contains "image",
 * and one pass-through command for every other attachment. As each child command finishes,
 * onExecuteCommand feeds its result into the shared AttachScalesData. An image result goes only to
 * its own scale. A non-image entry goes to all four scales. getResult returns that same
 * accumulating object.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.logic.content.MailAttachEntryWrapper;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.ui.dialogs.ArraySelectionDialog;

public class CalcImageAttachSizes extends AuthorizedCommandImpl {

	private final AttachScalesData scalesData = new AttachScalesData();
	/**
	 * Divisor used by ScaleSize to turn bytes into display units. It is 1000 when the platform
	 * reports decimal file sizes and 1024 otherwise.
	 */
	private static final double sizeUnit = SdkUtils.usesDecimalFileSizes() ? 1000 : 1024;

	public static class AttachScalesData implements Serializable {
		private static final long serialVersionUID = -7036934239628052915L;
        /**
         * One ScaleDimension is created up front for each of the four ScaleSize constants, so
         * get(key) in addSize and the getters finds an entry for every constant.
         */
        Map<ScaleSize, ScaleDimension> mScaleDimensions = new HashMap<ScaleSize, ScaleDimension>() {
			{
				put(ScaleSize.SMALL, new ScaleDimension());
				put(ScaleSize.MEDIUM, new ScaleDimension());
				put(ScaleSize.BIG, new ScaleDimension());
				put(ScaleSize.ACTUAL, new ScaleDimension());
			}
		};

		/**
		 * Per-scale accumulator holding the entries to send at this scale and their summed byte
		 * size. hasScale records that at least one image here was actually sampled down.
		 */
		private static class ScaleDimension implements Serializable {
			private static final long serialVersionUID = -3906615153781811354L;
			private List<MailAttacheEntry> mScaleAttachments = new ArrayList<>();
			private double mSize;
			private boolean hasScale;

            public void addScaleAttachments(MailAttacheEntry mailAttacheEntry) {
				mScaleAttachments.add(mailAttacheEntry);
			}

			public void addSize(double size) {
				mSize += size;
			}

            public List<MailAttacheEntry> getScaleAttachments() {
				return mScaleAttachments;
			}

			public double getSize() {
				return mSize;
			}

			public boolean isHasScale() {
				return hasScale;
			}

			public void setHasScale(boolean hasScale) {
				this.hasScale = hasScale;
			}
		}

		/**
		 * A non-image entry is sent unchanged at every scale, so its size is counted in every
		 * total. Each total therefore covers the whole message, not just its images.
		 */
		public void addNotImageAttach(MailAttacheEntry mailAttacheEntry) {
			for (ScaleDimension scaleDimension : mScaleDimensions.values()) {
				scaleDimension.addScaleAttachments(mailAttacheEntry);
				scaleDimension.addSize(mailAttacheEntry.getSize());
			}
		}

		/**
		 * Records one image at one scale. Every scale except ACTUAL stores a
		 * MailAttachEntryWrapper carrying the sample size and the size truncated to long. For
		 * example, MEDIUM with 150000.7 bytes and sample size 2 adds 150000.7 to the total, wraps
		 * the entry with size 150000 and sets hasScale. ACTUAL keeps the original entry and never
		 * sets hasScale.
		 */
		public void addSize(ScaleSize key, double sizeInByte, MailAttacheEntry attach, int sampleSize) {
            ScaleDimension dimension = mScaleDimensions.get(key);
			dimension.addSize(sizeInByte);
            MailAttacheEntry resultAttach = key != ScaleSize.ACTUAL ?
                    new MailAttachEntryWrapper(attach, sampleSize, (long) sizeInByte) : attach;
            dimension.addScaleAttachments(resultAttach);
			if(!dimension.isHasScale() && sampleSize != 1 && key != ScaleSize.ACTUAL)
				dimension.setHasScale(true);
		}

		/**
		 * True as soon as any scale holds an image recorded with a sample size other than 1.
		 */
		public boolean hasScaledAttachments() {
			for (ScaleDimension scaleDimension : mScaleDimensions.values()) {
				if (scaleDimension.isHasScale())
					return true;
			}
			return false;
		}

        /**
         * Returns the dimension's own list object, so a caller that changes it changes the stored
         * data.
         */
        public List<MailAttacheEntry> getScaledAttachEntry(ScaleSize key) {
			return mScaleDimensions.get(key).getScaleAttachments();
		}

        public double getScaledSize(ScaleSize key) {
			return mScaleDimensions.get(key).getSize();
		}
		
		public boolean isAttachHasScale(ScaleSize key) {
			return mScaleDimensions.get(key).isHasScale();
		}
	}

	/**
	 * Child commands only run once the group executes. Until then the scales data stays empty.
	 */
	public CalcImageAttachSizes(Context context, MailboxContext mailboxContext, List<MailAttacheEntry> attachList) {
		super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
		for (final MailAttacheEntry attach : attachList) {
			final String contentType = attach.getContentType();
            // Matching is by substring. A null content type is treated as a non-image attachment.
            if (contentType != null && contentType.contains("image")) {
				for (ScaleSize scaleSize : ScaleSize.values()) {
					// An already wrapped entry is unwrapped, so every scale is computed from the
					// underlying attachment rather than from an earlier scaled result.
					ScaleImageAttachCommand.Params data = new ScaleImageAttachCommand.Params(
                            attach instanceof MailAttachEntryWrapper ?
                                    ((MailAttachEntryWrapper) attach).getWrappedEntry() : attach, scaleSize);
                    addCommand(new ScaleImageAttachCommand(context, data));
				}
			} else {
                addCommand(new ProcessNotImageAttachCommand(attach));
			}
		}
	}
	
	/**
	 * Besides recording the size, reports the scale name, the attachment's full name and the
	 * elapsed milliseconds to analytics.
	 */
	private void recordScale(ScaleSize key, double size, MailAttacheEntry attachEntry, int sampleSize, long timeRunning) {
		scalesData.addSize(key, size, attachEntry, sampleSize);
		MailAppDependencies.analytics(mContext).compressImageState(key.toString(), attachEntry.getFullName(), timeRunning);
	}

	@Nullable
	@CheckForNull
	@Override
	protected <T> T onExecuteCommand(Command<?, T> cmdResult, ExecutorSelector executorSelector) throws JSONException {
		// The start time is taken before the child runs, so the reported time covers the child
		// command's own execution.
		long startRunTime = new Date().getTime();
		T result = super.onExecuteCommand(cmdResult, executorSelector);
		// A null child result records nothing, so that attachment is missing from every total.
		if(result != null) {
			if (cmdResult instanceof ScaleImageAttachCommand) {
				// The scale is read from the command's params, not from its result.
				ScaleSize key = ((ScaleImageAttachCommand.Params) cmdResult.getParams()).getScaleSize();
				ScaleImageAttachCommand.Result scaleResult = (ScaleImageAttachCommand.Result) result;
				double scaleSize = scaleResult.getSize();
				int sampleSize = scaleResult.getSampleSize();
				recordScale(key, scaleSize, ((ScaleImageAttachCommand.Params) cmdResult.getParams()).getAttach(),
						sampleSize, new Date().getTime() - startRunTime);
            } else if(cmdResult instanceof ProcessNotImageAttachCommand) {
                MailAttacheEntry attachEntry = (MailAttacheEntry) result;
                scalesData.addNotImageAttach(attachEntry);
			}
		}
		return result;
	}

	@Override
	public synchronized AttachScalesData getResult() {
		return scalesData;
	}

	public enum ScaleSize implements ArraySelectionDialog.ActionEnum {
		SMALL(480, R.string.scale_attach_small, R.string.resize_small),
		MEDIUM(960, R.string.scale_attach_medium, R.string.resize_medium),
		BIG(1920, R.string.scale_attach_big, R.string.resize_large),
		ACTUAL(0, R.string.actual, R.string.resize_actual);

		private int size;
		private int resId;
		private int tagResId;
		/**
		 * Enum constants are single shared instances, so this value, set by setAttachScalesSizeKb,
		 * is seen by every user of the constant until it is set again.
		 */
		private double scaledSize;

		ScaleSize(int size, int resId, int tagResId) {
			this.size = size;
			this.resId = resId;
			this.tagResId = tagResId;
		}

		public int getSize() {
			return size;
		}

		/**
		 * Divides once more only when the value exceeds sizeUnit. With a unit of 1024, 2,500,000
		 * bytes is stored as about 2441.4, which displays as about 2.38 with the megabytes label.
		 * 500,000 bytes is stored as about 488.3 and displays as is with the kilobytes label.
		 */
		private double toDisplayUnits(double sizeInByte) {
			return sizeInByte > sizeUnit ? sizeInByte / sizeUnit : sizeInByte;
		}

		private String getUnitName(Context context, double sizeInByte) {
			if (sizeInByte > sizeUnit)
				return context.getString(R.string.megobytes);
			else
				return context.getString(R.string.kilobytes);
		}

		/**
		 * Stores the byte count already divided once by sizeUnit. toString(Context) then reads it
		 * back.
		 */
		public void setAttachScalesSizeKb(double attachScalesSize) {
			scaledSize = attachScalesSize / sizeUnit;
		}

		@Override
		public int getIconResId() {
			return 0;
		}

		@Override
		public String getTag(Context context) {
			return context.getResources().getString(tagResId);
		}

		@Override
		public int getId() {
			// The id is the ordinal, so reordering the constants changes their ids.
			return ordinal();
		}

		@Override
		public String toString(Context context) {
			// The format string resource receives the display number and the unit name as its two
			// arguments.
			return context.getResources().getString(resId, toDisplayUnits(scaledSize), getUnitName(context, scaledSize));
		}
	}

    /**
     * Returns its params unchanged on the COMPUTATION executor, so non-image entries reach
     * onExecuteCommand through the same path as image results.
     */
    private static class ProcessNotImageAttachCommand extends Command<MailAttacheEntry, MailAttacheEntry> {

        ProcessNotImageAttachCommand(MailAttacheEntry params) {
            super(params);
        }

        @androidx.annotation.Nullable
        @Override
        protected MailAttacheEntry onExecute(ExecutorSelector executorSelector) {
            return getParams();
        }

        @NonNull
        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
            return executorSelector.getExecutor("COMPUTATION");
        }
    }

}
