package ru.pelraro.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import java.text.NumberFormat;

import ru.pelraro.uikit.R;

/**
 * Диалог с прогрессбаром. Может быть двух видов:
 * 1) Стандартный прогрессбар с неопределенным прогрессом, который берется из макета.
 * 2) Прогрессбар с определенными значениями прогресса, текстовыми и процентными свойствами прогресса.
 * Создание диалога возможно через конструктор или через фабричный метод {@link #createFull(Context, CharSequence, CharSequence, boolean, boolean, DialogInterface.OnCancelListener)}
 * При создани ипосредстом конструктора обязательным параметрои является style. При вызове фабричного метода по умолчанию создается диалог со стилем 0 (спиннер).
 * <p/>
 * В режиме спиннера диалог аналогичен {@link android.app.ProgressDialog}. В горизонтальном режиме (style = 1) прогресс указывается процентом, как обычное число и в cоотвествии с форматами.
 * Для изменения текстового представления прогресса можно перекрыть метод
 * {@link #formatProgress(String, int, int)}
 */

public class ProgressDialog implements AlertDialog {

    /**
     * Wrapped dialog built once in setupView; every delegating method forwards to it, so it must
     * be non-null before any other call.
     */
    private AlertDialog dialog;
    /**
     * Виджет для отображения состояния прогресса
     */
    private ProgressBar progressBar;
    /**
     * Виджет для отображения текущего и общего объема выполненной задачи
     */
    private TextView progressText;
    /**
     * Виджет для отображения процентного выражения прогресса выполнения задачи
     */
    private TextView percentText;
    /**
     * Виджет для отображения текстового сообщения
     */
    private TextView messageView;

    /**
     * Формат для текстового представления прогресса
     */
    private String progressFormat;
    /**
     * Формат для процентного представления прогресса
     */
    private NumberFormat percentFormat;
    /**
     * Стиль диалога: 1 - горизонтальный прогрессбар, иначе спиннер
     */
    private int style;

    /**
     * Создает диалог
     *
     * @param context контекст приложения
     */
    public ProgressDialog(Context context) {
        // Style 0 selects the spinner layout and null selects the builder without an explicit
        // theme.
        this(context, 0, null);
    }

    private void setupView(Context context, Integer themeId) {
        // A null theme uses the single-argument builder constructor, so a theme id is passed only
        // when one is given.
        AlertDialog.Builder builder = themeId == null ? new AlertDialog.Builder(context) : new AlertDialog.Builder(context, themeId);
        // The inflater comes from the builder's own context so the inflated layout picks up the
        // dialog theme.
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View dialogLayout;
        // Only style 1 inflates the horizontal layout; any other value, including negative ones,
        // falls back to the spinner layout.
        if (style == 1) {
            dialogLayout = inflater.inflate(R.layout.f, null);
            progressBar = (ProgressBar) dialogLayout.findViewById(R.id.v);
            progressText = (TextView) dialogLayout.findViewById(R.id.w);
            // In this branch messageView stays null, which is why setMessage routes style 1
            // messages to the wrapped dialog instead.
            percentText = (TextView) dialogLayout.findViewById(R.id.x);
        } else {
            dialogLayout = inflater.inflate(R.layout.e, null);
            // In the spinner branch progressText and percentText stay null; updateProgressText
            // only touches them when style is 1.
            progressBar = (ProgressBar) dialogLayout.findViewById(android.R.id.progress);
            messageView = (TextView) dialogLayout.findViewById(R.id.r);
        }
        builder.setView(dialogLayout);
        // The custom view must be set on the builder before the dialog is created from it.
        dialog = builder.create();

        // Formats must exist before the first text update, otherwise both progress labels would be
        // blanked.
        initFormat();
        // Fills the labels immediately so a new horizontal dialog shows e.g. "0/100" and "0%"
        // rather than empty text.
        updateProgressText();
    }

    /**
     * Метод для инициализации формата представления процента прогресса и текстового представления прогресса.
     * Спозиции класса используются формат процентного представления целых чисел и формат ‘%1d/%2d’ для текстового представления.
     * Процентный формат меняет значение 0.12345 на строку с процентным выражением ‘12%’
     */
    private void initFormat() {
        // With progress 30 and max 100 this renders "30/100"; overriding formatProgress changes
        // the rendering without touching this string.
        progressFormat = "%1d/%2d";
        percentFormat = NumberFormat.getPercentInstance();
        // Rounds to a whole percent, so 0.12345 becomes "12%".
        percentFormat.setMaximumFractionDigits(0);
    }

    /**
     * Метод для обновления текстовго представления прогреса
     */
    private void updateProgressText() {
        // Spinner dialogs have no progress labels, so nothing is updated for them.
        if (style == 1) {
            int progress = progressBar.getProgress();
            int max = progressBar.getMax();
            // In indeterminate mode the label is cleared because current and max carry no meaning.
            if (progressFormat != null && !progressBar.isIndeterminate()) {
                String format = progressFormat;
                progressText.setText(formatProgress(format, progress, max));
            } else {
                progressText.setText("");
            }

            if (percentFormat != null && !progressBar.isIndeterminate()) {
                // A max of 0 gives NaN or infinity here and the formatter prints that symbol
                // instead of a number; progress 30 with max 100 gives 0.3, shown as "30%".
                double percent = (double) progress / (double) max;
                SpannableString tmp = new SpannableString(percentFormat.format(percent));
                // The bold span covers the whole percent string, from 0 to its length.
                tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                percentText.setText(tmp);
            } else {
                percentText.setText("");
            }
        }
    }

    /**
     * Создает диалог с прогрес баром
     *
     * @param context               - контекст приложения
     * @param title                 - заголовок дилога
     * @param message               - текстовое сообщение
     * @param indeterminate         - true - неопределенный прогресс, false - определенный прогрес
     * @param cancelable            - указывает можно ли скрыть диалог
     * @param cancelListener        - слушатель закрытия диалога
     * @return - созданный диалог с прогресбаром
     */
    public static ProgressDialog createFull(Context context,
                                            CharSequence title,
                                            CharSequence message,
                                            boolean indeterminate,
                                            boolean cancelable,
                                            DialogInterface.OnCancelListener cancelListener) {
        // Always builds a spinner dialog with style 0 and the default theme.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        // Called after setTitle; for the spinner this writes into the layout's own message view.
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // The dialog is already shown when returned, so callers should not call show again.
        dialog.show();
        return dialog;
    }

    /**
     * Создает простой диалог с текстовыми заголовком и сообщением.
     *
     * @param context    - контекст приложения
     * @param title      - заголовок диалога
     * @param message    - сообщение диалога
     *
     * @return - диалог
     */
    public static ProgressDialog createSimple(Context context, CharSequence title,
                                              CharSequence message) {
        // Creates a determinate spinner that the user cannot cancel and that has no cancel
        // listener.
        return createIndeterminate(context, title, message, false);
    }

    /**
     * Создает диалог с неопределнным прогрессом с текстовыми заголовком и сообщением.
     *
     * @param context               - контекст приложения
     * @param title                 - заголовок диалога
     * @param message               - сообщение диалога
     * @param indeterminate         - true - неопределенный прогрес, false - определенный прогрес
     *
     * @return - диалог
     */
    public static ProgressDialog createIndeterminate(Context context, CharSequence title,
                                                     CharSequence message, boolean indeterminate) {
        // Cancelable is fixed to false and the listener to null.
        return createFull(context, title, message, indeterminate, false, null);
    }

    /**
     * Устанавливает флаг неопределенного прогреса
     *
     * @param indeterminate - true - неопределенный прогрес, false - определенный прогрес
     */
    public void setIndeterminate(boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
        // Each setter refreshes the labels so they stay in step with the progress bar.
        updateProgressText();
    }

    /**
     * Устанавливает максимальное значение прогресса.
     * Например прогресс начинается с 0 и максимальное значение задали равное 100. При установке текущего прогреса 30 индикатор покажет 30%
     *
     * @param max максимальное значение прогреса
     */
    public void setMax(int max) {
        // Setting max below the current progress lets ProgressBar clamp progress before the labels
        // are recomputed.
        progressBar.setMax(max);
        updateProgressText();
    }

    /**
     * Устанавливает текущий прогресс
     *
     * @param progress текущи прогрес
     */
    public void setProgress(int progress) {
        // ProgressBar clamps values outside 0..max, so the label shows the clamped value that
        // getProgress returns.
        progressBar.setProgress(progress);
        updateProgressText();
    }

    /**
     * Устанавливает обработчик нажатия на кнопку
     * @param whichButton тип кнопки, на которую ставится обработчик
     * @param text текст на кнопке
     * @param listener обработчик нажатия
     *
     * @see android.widget.Button
     * @see DialogInterface.OnClickListener
     */
    @Override
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        getAlertDialog().setButton(whichButton, text, listener);
    }

    @Override
    public void setMessage(CharSequence message) {
        // The horizontal layout has no message view of its own, so its message goes to the wrapped
        // dialog.
        if (style == 1) {
            getAlertDialog().setMessage(message);
        } else {
            messageView.setText(message);
        }
    }

    /**
     * Создает диалог с прогрес баром
     *
     * @param context - контекст приложения
     * @param style - стиль диалога: 1 - горизонтальный прогрессбар, иначе спиннер
     * @param theme - тема диалога или null
     */
    public ProgressDialog(Context context, int style, @StyleRes Integer theme) {
        // The style must be assigned before setupView, because setupView picks the layout from it.
        this.style = style;
        setupView(context, theme);
    }

    /**
     * Определяет обработчик нажатия на игнорированную кнопку
     * @param text текст на кнопке
     * @param listener обработчик нажатия
     *
     * @see android.widget.Button
     * @see AlertDialog#setButton(int, CharSequence, DialogInterface.OnClickListener)
     */
    @Deprecated
    @Override
    public void setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        getAlertDialog().setButton(text, listener);
    }

    /**
     * Геттер для диалога
     *
     * @return диалог
     */
    public AlertDialog getAlertDialog() {
        return dialog;
    }

    /**
     * Метод для показа диалога
     */
    @Override
    public void show() {
        getAlertDialog().show();
    }

    /**
     * Метод для закрытия диалога
     */
    @Override
    public void dismiss() {
        getAlertDialog().dismiss();
    }

    /**
     * Метод для скрытия диалога
     */
    @Override
    public void cancel() {
        getAlertDialog().cancel();
    }

    /**
     * Геттер для получения текущего прогреса
     *
     * @return текущи прогреса для данного диалога
     */
    public int getProgress() {
        return progressBar.getProgress();
    }

    /**
     * Формирует текстовое представление прогресса из текущего и максимального значений.
     *
     * @param format  формат текстового представления прогресса
     * @param current текущее значение прогреса
     * @param max     максимальное значение прогреса
     * @return        строка с прогресса, которая отрисуется в диалоге прогреса
     */
    protected String formatProgress(String format, int current, int max) {
        // Subclasses may override this; the format string receives current and max in that order.
        return String.format(format, current, max);
    }

    /**
     * Получение кнопки по типу, на диалоге
     *
     * @param whichButton - кнопка диалога
     *
     * @return - кнопка на диалоге
     */
    @Override
    public Button getButton(int whichButton) {
        return getAlertDialog().getButton(whichButton);
    }

    /**
     * Геттер контекста текущего диалога
     *
     * @return контеск диалога
     */
    @Override
    public Context getContext() {
        return getAlertDialog().getContext();
    }

    /**
     * Получение ListView для текущего диалога.
     *
     * @return ListView данного диалога
     *
     * @see AlertDialog#getListView()
     */
    @Override
    public ListView getListView() {
        return getAlertDialog().getListView();
    }

    /**
     * Отображение диалога
     *
     * @return true диалог отображается
     */
    @Override
    public boolean isShowing() {
        return getAlertDialog().isShowing();
    }

    /**
     * Разрешает возможность закрыть диалог путем нажатия кнопки "Назад"
     *
     * @param cancelable значение флага для участка диалога
     */
    @Override
    public void setCancelable(boolean cancelable) {
        getAlertDialog().setCancelable(cancelable);
    }

    /**
     * Разрешить или запретить текущему диалогу закрываться в при нажатии в любой не занятый участок экрана
     *
     * @param canceledOnTouchOutside true - нажатие за пределами диалога вызовет его закрытие
     *                               false - нажатие за пределами диалога не вызовет его закрытие
     */
    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        getAlertDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * Устанавливает иконку для диалога
     *
     * @param resId id, получаемый по ресурсу
     */
    @Override
    public void setIcon(int resId) {
        getAlertDialog().setIcon(resId);
    }

    /**
     * Устанавливет обработчик скрытия для текущего диалога
     *
     * @param onCancelListener listener на закрытие диалога
     */
    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        getAlertDialog().setOnCancelListener(onCancelListener);
    }

    /**
     * Устанавливет обработчик закрытия для текущего диалога
     *
     * @param onDismissListener listener на уничтож диалога
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        getAlertDialog().setOnDismissListener(onDismissListener);
    }

    /**
     * Устанавливет обработчик события отображения диалога
     *
     * @param onShowListener listener на отображение диалога
     */
    @Override
    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        getAlertDialog().setOnShowListener(onShowListener);
    }

    /**
     * Устанавливает заголовок текущему диалогу
     *
     * @param title текст заголовка
     */
    @Override
    public void setTitle(CharSequence title) {
        getAlertDialog().setTitle(title);
    }

    /**
     * Получение окна данного диалога
     *
     * @return окно диалога
     */
    @Override
    public Dialog getDialog() {
        return getAlertDialog().getDialog();
    }

    @Override
    public TextView getMessageView() {
        return style == 1 ? getAlertDialog().getMessageView() : messageView;
    }

}
