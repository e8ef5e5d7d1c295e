/*
 * Read-mail activity whose mails accessor fragment is a ReadCommonMailsAccessorFragment, created
 * from the header's folder id and account name. It is a Hilt Android entry point through
 * Hilt_CommonReadActivity.
 */
package ru.pelraro.ui;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.ReadCommonMailsAccessorFragment;
import ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "CommonReadActivity")
@AndroidEntryPoint
public class CommonReadActivity extends Hilt_CommonReadActivity {

	@Override
	protected ReadMailsAccessorFragment createMailAccessorFragment(HeaderInfo headerInfo) {
		return ReadCommonMailsAccessorFragment.newInstance(headerInfo.getFolderId(), headerInfo.getAccountName());
	}

}
