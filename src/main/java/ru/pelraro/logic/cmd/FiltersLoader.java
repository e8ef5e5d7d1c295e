/*
 * Loads the account's folders from the local database, then fetches mail filters from the server,
 * fills in each filter's destination folder name from those folders, and merges the filters into
 * the database. The constructor queues only the folder load. onExecuteCommand reacts to each
 * finished step by appending the next one, so the server request follows only a successful folder
 * load and the merge follows only a successful filter request. The folders list is the state
 * shared between the first step and the name lookup.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.LoadFolders;
import ru.pelraro.data.cmd.database.MergeChunkToDb;
import ru.pelraro.data.cmd.database.MergeFilters;
import ru.pelraro.data.cmd.server.RequestFiltersCommand;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.DependentStatusCmd;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.util.config.MigrateToPostUtils;

public class FiltersLoader extends DependentStatusCmd {
	
	/**
	 * Filled from the LoadFolders result. While it is empty, every filter gets a null destination
	 * folder name.
	 */
	private List<MailBoxFolder> folders = new ArrayList<>();
	
    public FiltersLoader(Context context, MailboxContext mailbox) {
        super(context, RequestFiltersCommand.class, MailboxContextUtil.getLogin(mailbox), MailboxContextUtil
                .toFolderState(mailbox));
        addCommand(new LoadFolders(context, getLogin()));
    }

    /**
     * Scans the folders in order and returns the name of the first one whose id matches. With
     * duplicate ids the first folder wins, and the method returns null when no folder has that id.
     */
    private String findFolderName(long folderId) {
    	for (MailBoxFolder folder : folders) {
    		if (folder.getId() == folderId)
    			return folder.getName();
    	}	
    	return null;
    }

    /**
     * Changes the filters in place, before they are copied into the merge parameters.
     */
    private void assignDestFolderNames(List<Filter> filters) {
    	for (Filter filter : filters) {
    		filter.setDestFolderName(findFolderName(filter.getDestFolder()));
    	}
    }
    
    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> cmd, ExecutorSelector executorSelector) throws JSONException {
        T result = super.onExecuteCommand(cmd, executorSelector);		
    	// A successful folder load records the folders and queues the server request, which then
    	// carries the account built from the login.
    	if (cmd instanceof LoadFolders && DatabaseCommandBase.statusOK(result)) {
			@SuppressWarnings("unchecked")		
    		List<MailBoxFolder> newFolders = ((AsyncDbHandler.CommonResponse) result).getItems();
    		AccountInfo account = new AccountInfo(getLogin(), CommonDataManager.getInstance(getContext()));
    		
    		// A null item list is treated as empty, so addAll does not throw.
    		folders.addAll((newFolders == null)? Collections.emptyList() : newFolders);
    		
    		ServerCommandEmailParams data = new ServerCommandEmailParams(account, getFolderState());
 
    		addCommand(new RequestFiltersCommand(getContext(), data, MigrateToPostUtils.isMigrationFlag17(getContext())));
    	}
    	else if (cmd instanceof RequestFiltersCommand && NetworkCommand.statusOK(result) && result != null) {
    		@SuppressWarnings("unchecked")
    		List<Filter> filters = ((CommandStatus<List<Filter>>) result).getData();

    		assignDestFolderNames(filters);
    		
    		// The merge gets its own copy of the filter list, with names already assigned.
    		MergeChunkToDb.Params params = new MergeChunkToDb.Params<Filter>(new ArrayList<>(filters), getLogin());
            addCommand(new MergeFilters(getContext(), params));
    	}
    	
    	// Each step's result is passed back unchanged. This class only adds commands; it never
    	// replaces results.
    	return result;
    }
}
