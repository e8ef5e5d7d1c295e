/*
 * Singleton that keeps in-memory lookup tables built from one account's grants LiveData: folder to
 * owner, folder to grants, owner to system folders, and the owners who granted WRITE permission.
 * initialize must run first, because it sets the lateinit repository that observeAccountGrants
 * reads. The object is its own LifecycleOwner, held at STARTED, so LiveData delivers to its
 * observer. Each emission clears every table and re-registers each GrantsModel. Queries then
 * resolve a folder's owner, match that owner's system folders by name tag, and fall back to
 * caller-supplied defaults when nothing is known.
 */
package ru.pelraro.glasha.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData

import ru.pelraro.glasha.data.repositories.GrantRepository
import ru.pelraro.glasha.domain.enums.GrantsEnum
import ru.pelraro.glasha.domain.enums.UserPermissionsEnum
import ru.pelraro.glasha.domain.models.business.BossEmailModel
import ru.pelraro.glasha.domain.models.business.GrantsModel
import ru.pelraro.glasha.domain.models.business.SystemFolder

object FolderGrantsManager : LifecycleOwner {
    /**
     * Set only by initialize; an observe call with a non-null account before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var grantRepository: GrantRepository

    /**
     * Kept so that switching accounts can detach this object's observer from the previous
     * account's LiveData.
     */
    private var grantsLiveData: LiveData<List<GrantsModel>>? = null

    private object TAG

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Entries are appended, never deduplicated, so one folder id can appear several times for an
     * owner.
     */
    private val ownerToFolderIds = mutableMapOf<String, MutableList<Long>>()
    /**
     * Only folders whose model carried a non-empty grant list get an entry here.
     */
    private val folderGrants = mutableMapOf<Long, List<GrantsEnum>>()
    private val folderOwners = mutableMapOf<Long, String>()

    private val bossEmails = mutableListOf<BossEmailModel>()

    private val ownerFolders = mutableMapOf<String, List<SystemFolder>>()

    init {
        // Nothing here moves the state past STARTED, so observers are never removed by the
        // lifecycle itself, only by removeObservers.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * A folder with no entry, including a null id or one registered with empty grants, counts as
     * having every grant. For example, hasGrant(7, g) is false only when folder 7 has a stored
     * list without g.
     */
    @JvmStatic
    fun hasGrant(folderId: Long?, grant: GrantsEnum): Boolean = folderGrants[folderId]
        ?.contains(grant) ?: true


    @JvmStatic
    fun allFoldersHaveGrant(folderIds: List<Long>, grant: GrantsEnum): Boolean {
        // An empty list yields true.
        return folderIds.all { hasGrant(it, grant) }
    }

    /**
     * Resolves the folder's owner, takes that owner's "root" system folder, and checks that its id
     * equals the given one.
     */
    @JvmStatic
    fun isRootFolder(folderId: Long?): Boolean =
        folderId?.let { id ->
            findSystemFolder(
                folderId = id,
                tag = "root"
            )?.folderId == id
        } ?: false

    @JvmStatic
    fun isRootFolderId(folderId: String?): Boolean = folderId?.let {
        // A non-numeric string makes toLong throw NumberFormatException.
        isRootFolder(folderId.toLong())
    } ?: false

    /**
     * The id -1 is always treated as unknown, whatever the maps hold.
     */
    @JvmStatic
    fun isKnownFolder(folderId: Long?): Boolean =
        (folderId != null && folderId != -1L) && getFolderOwner(folderId) != null

    @JvmStatic
    fun isKnownFolderId(folderId: String?): Boolean = folderId?.let {
        isKnownFolder(it.toLong())
    } ?: false

    @JvmStatic
    fun isSpamFolder(folderId: Long): Boolean = findSystemFolder(
        folderId = folderId,
        tag = "spam"
    )?.folderId == folderId

    @JvmStatic
    fun isTrashFolder(folderId: Long): Boolean = findSystemFolder(
        folderId = folderId,
        tag = "trash"
    )?.folderId == folderId

    private fun observeAccountGrants(account: String?) {
        // A null account leaves the current observation in place.
        if (account != null) {
            grantsLiveData?.removeObservers(this)
            grantsLiveData = grantRepository.observeGrants(account).also { liveData ->
                liveData?.observe(this) {
                    // All tables are cleared before rebuilding, so the data reflects only the
                    // latest emission.
                    ownerToFolderIds.clear()
                    folderGrants.clear()
                    folderOwners.clear()
                    bossEmails.clear()
                    ownerFolders.clear()
                    it.forEach { model ->
                        registerGrants(account, model)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun ensureArchiveFolder(folderOwner: String?, folderId: Long) {
        folderOwner ?: return
        var systemFolder = findSystemFolderByOwner(
            owner = folderOwner,
            tag = "archive"
        )
        if (systemFolder == null) {
            systemFolder = SystemFolder(
                name = "archive",
                folderId = folderId
            )
            addFolderToOwner(
                owner = folderOwner,
                folderId = folderId
            )
            // Builds a new list with the folder appended instead of mutating the stored one.
            ownerFolders[folderOwner] = getOwnerFolderList(folderOwner) + systemFolder
        }
        if (systemFolder?.folderId != folderId) {
            // Mutates the shared SystemFolder instance, so every holder of the owner's list sees
            // the new id.
            systemFolder?.folderId = folderId
            addFolderToOwner(
                owner = folderOwner,
                folderId = folderId
            )
        }
    }


    private fun registerGrants(account: String, model: GrantsModel) {
        ownerToFolderIds.getOrPut(model.owner) { mutableListOf() }.add(model.folderId)
        folderOwners[model.folderId] = model.owner
        if (model.grants.isNotEmpty()) {
            // Skipping empty lists keeps such folders permissive in hasGrant.
            folderGrants[model.folderId] = model.grants
        }
        if (model.permissions.contains(UserPermissionsEnum.WRITE)) {
            // One entry is added per model with WRITE, so an owner can appear more than once.
            bossEmails.add(
                BossEmailModel(
                    email = model.owner,
                    account = account
                )
            )
        }
        if (model.systemFolders.isNotEmpty()) {
            // A later model from the same owner with system folders replaces the earlier list.
            ownerFolders[model.owner] = model.systemFolders
            model.systemFolders.forEach { systemFolder ->
                addFolderToOwner(
                    owner = model.owner,
                    folderId = systemFolder.folderId
                )
            }
        }
    }

    private fun addFolderToOwner(
        owner: String,
        folderId: Long
    ) {
        ownerToFolderIds.getOrPut(owner) { mutableListOf() }.add(folderId)
        folderOwners[folderId] = owner
    }

    @JvmStatic
    fun getRootFolderId(owner: String?): Long? {
        owner ?: return null
        return ownerFolders[owner]?.find { it.name == "root" }?.folderId
    }

    @JvmStatic
    fun getBossEmails(): List<BossEmailModel> = bossEmails

    @JvmStatic
    fun getBossEmailAddresses(): List<String> = bossEmails.map { it.email }

    @JvmStatic
    @androidx.annotation.Nullable
    fun getFolderOwner(folderId: Long?): String? = folderId?.let { folderOwners[it] }

    private fun getFoldersOfFolder(folderId: Long): List<SystemFolder> {
        val owner = getFolderOwner(folderId) ?: return emptyList()
        return getOwnerFolderList(owner)
    }

    // True when the list holds both known and unknown folders.
    @JvmStatic
    fun hasUnknownFolder(folderIds: List<Long>): Boolean =
        !folderIds.all { isKnownFolder(it) } && !folderIds.none { isKnownFolder(it) }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    fun observeAccount(account: String): Unit = observeAccountGrants(account)

    fun initialize(grantRepository: GrantRepository, account: String?) {
        this.grantRepository = grantRepository
        observeAccountGrants(account)
    }


    @JvmStatic
    fun getDefaultFolderId(folderOwner: String?): Long {
        // When there is no root folder the result is 500010; otherwise the root id is offset by
        // it. For example, root 20 gives 500030.
        val rootFolderId = getRootFolderId(folderOwner)
            ?: return 500010L
        return rootFolderId + 500010L
    }

    @JvmStatic
    fun getSpamFolderId(folderId: Long, defFolder: Long): Long =
        findSystemFolder(folderId, "spam")?.folderId ?: defFolder

    private fun findSystemFolder(folderId: Long, tag: String): SystemFolder? =
        getFoldersOfFolder(folderId).find { it.name == tag }

    private fun findSystemFolderByOwner(owner: String?, tag: String): SystemFolder? =
        owner?.let { getOwnerFolderList(owner).find { it.name == tag } }

    private fun getOwnerFolderList(folderOwner: String): List<SystemFolder> =
        ownerFolders[folderOwner] ?: emptyList()

    @JvmStatic
    fun getTrashFolderId(folderId: Long, defFolder: Long): Long =
        findSystemFolder(folderId, "trash")?.folderId ?: defFolder

    @JvmStatic
    fun getTrashFolderIdForOwner(folderOwner: String?, defFolder: Long): Long =
        folderOwner?.let {
            findSystemFolderByOwner(folderOwner, "trash")?.folderId
        } ?: defFolder

    @JvmStatic
    fun isArchiveFolder(folderId: Long): Boolean =
        findSystemFolder(folderId, "archive")?.folderId == folderId

    @JvmStatic
    fun getArchiveFolderIdForFolder(folderId: Long, defFolder: Long): Long {
        return getArchiveFolderIdForOwner(
            folderOwner = getFolderOwner(folderId),
            defFolder = defFolder
        )
    }

    @JvmStatic
    fun getArchiveFolderIdForOwner(folderOwner: String?, defFolder: Long = 500010L): Long {
        folderOwner ?: return defFolder
        // Takes the first "archive" entry in the owner's list.
        return getOwnerFolderList(folderOwner).firstOrNull {
            it.name == "archive"
        }?.folderId ?: defFolder
    }

    @JvmStatic
    fun findBossEmail(bossEmail: String): BossEmailModel? = bossEmails.find { it.email == bossEmail }
}
