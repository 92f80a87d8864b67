/*
 * Serves several unrelated roles, each tied to one constructor: an in-process broadcast registry
 * and dispatcher, a chapter loader with memory, disk and network fallbacks, a chapter-record
 * builder, an ID lookup over a binder, a keyed value store that notifies observers, and reward-ad
 * callbacks. The five Object fields are reused with a different type per constructor. Each method
 * casts them to the types its own constructor stored, so a method must be called only on an
 * instance built by the matching constructor. The broadcast role is shared through getInstance,
 * which guards creation with instanceLock.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class RewardAdManager implements RewardAdListener, SessionFactory {
    public static final Object instanceLock = new Object();
    public static RewardAdManager instance;
    /**
     * What these fields hold depends on the constructor, whatever their names say: context, for
     * example, is a copy of the value map in the Map constructor and the Activity in the ad
     * constructor.
     */
    public Object context;
    public Object receiverMap;
    public Object actionMap;
    public final Object pendingBroadcasts;
    public final Object handler;

    /**
     * Used by setValue: context becomes a copy of the given map, and actionMap and
     * pendingBroadcasts hold observers keyed by the same keys. A null map throws through
     * getClass().
     */
    public RewardAdManager(Map map) {
        map.getClass();
        this.context = new LinkedHashMap<>(map);
        this.receiverMap = new LinkedHashMap<>();
        this.actionMap = new LinkedHashMap<>();
        this.pendingBroadcasts = new LinkedHashMap<>();
        this.handler = new StateProviderLambda(this, 3);
    }

    /**
     * Used by registerReceiver, dispatch and unregisterReceiver: receiverMap maps each receiver to
     * its filter entries, actionMap maps each action to its entries, and pendingBroadcasts queues
     * records for the main-looper handler. receiverMap also serves as the lock for all three
     * methods.
     */
    public RewardAdManager(Context context) {
        this.receiverMap = new HashMap<>();
        this.actionMap = new HashMap<>();
        this.pendingBroadcasts = new ArrayList<>();
        this.context = context;
        this.handler = new MainHandler(this, context.getMainLooper());
    }

    /**
     * Used by the reward-ad callbacks: context is the Activity used for toasts, receiverMap a
     * once-only flag, actionMap the failure callback, pendingBroadcasts the holder of the reward
     * flag, and handler the success callback.
     */
    public RewardAdManager(Activity book, AdFlag read, Function0 chapters, AdManagerImpl chapterCache, Function0 chapterContent) {
        this.context = book;
        this.receiverMap = read;
        this.actionMap = chapters;
        this.pendingBroadcasts = chapterCache;
        this.handler = chapterContent;
    }

    /**
     * Used by fetchOpenId: the package name and signature hash start null and are filled on the
     * first call.
     */
    public RewardAdManager() {
        this.context = null;
        this.receiverMap = null;
        this.actionMap = null;
        this.pendingBroadcasts = new Object();
        this.handler = new OpenIdConnection(this);
    }

    /**
     * Used by adapt and newState: receiverMap and actionMap hold two strings, pendingBroadcasts
     * holds the chapter entries, and handler holds the in-memory chapter cache keyed by URL.
     */
    public RewardAdManager(String str, String str2, List list, Map map, Context context) {
        this.receiverMap = str;
        this.actionMap = str2;
        this.pendingBroadcasts = list;
        this.handler = map;
        this.context = context;
    }

    /**
     * Creates one shared instance on first use from the application context rather than the
     * caller's context. The lock makes concurrent first calls agree on a single instance.
     */
    public static RewardAdManager getInstance(Context context) {
        RewardAdManager instance2;
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new RewardAdManager(context.getApplicationContext());
            }
            instance2 = instance;
        }
        return instance2;
    }

    /**
     * Fills the chapter's paragraph list in place and returns the same chapter. Sources are tried
     * in order: memory cache, persisted cache, then the network with one retry. A chapter with no
     * URL is returned untouched.
     */
    @Override
    public Chapter adapt(Chapter chapter) {
        String baseUrl = (String) this.actionMap;
        Context context = (Context) this.context;
        Map chapterCache = (Map) this.handler;
        chapter.getClass();
        List paragraphs = chapter.paragraphs;
        String chapterUrl = chapter.url;
        String content = null;
        if (chapterUrl != null) {
            // Memory cache first, then the persisted cache
            String cachedContent = (String) chapterCache.get(chapterUrl);
            if (cachedContent != null && ChapterCache.isValidContent(cachedContent)) {
                content = cachedContent;
            }
            if (content == null) {
                // A missing or invalid memory entry is removed before the disk read, so a bad
                // entry is not kept.
                chapterCache.remove(chapterUrl);
                content = ChapterCache.readChapter(context, baseUrl, chapterUrl);
            }
            if (content == null) {
                String loaded = NovelCrawler.loadChapterContent(chapterUrl);
                if (!ChapterCache.isValidContent(loaded)) {
                    // First load failed, retry once after a short pause
                    try {
                        // Blocks the calling thread for 800 ms; an interruption is swallowed and
                        // the retry still runs.
                        Thread.sleep(800L);
                    } catch (Exception ignored) {
                    }
                    loaded = NovelCrawler.loadChapterContent(chapterUrl);
                }
                // Only valid content is cached in memory and on disk, so after a failure the next
                // call tries the network again.
                if (ChapterCache.isValidContent(loaded)) {
                    chapterCache.put(chapterUrl, loaded);
                    ChapterCache.saveChapter(context, baseUrl, chapterUrl, loaded);
                    content = loaded;
                }
            }
            // When every source fails, a fixed notice is split into paragraphs in place of the
            // content, so the chapter never keeps its old paragraphs.
            String text = content == null
                    ? "本章内容为空，可能是网络波动或遭遇防爬虫盾阻拦，请尝试重新加载或更换书源。"
                    : content;
            // Existing paragraphs are cleared first, so repeated calls replace the text rather
            // than append to it.
            paragraphs.clear();
            for (String paragraph : (List<String>) PlatformAndroidKt.splitParagraphs(text)) {
                paragraph.getClass();
                paragraphs.add(paragraph);
            }
        }
        return chapter;
    }

    /**
     * Fills in the package name and the hash of the first signing certificate when they are empty,
     * then asks the remote binder for an ID string. A null or empty reply gives "", and a
     * RemoteException from the transaction propagates to the caller.
     */
    public String fetchOpenId(Context context) throws RemoteException {
        if (TextUtils.isEmpty((String) this.receiverMap)) {
            this.receiverMap = context.getPackageName();
        }
        if (TextUtils.isEmpty((String) this.actionMap)) {
            String packageName = (String) this.receiverMap;
            String signatureHash = null;
            Signature[] signatures;
            try {
                // A missing package leaves signatures null, which leaves the hash null, and that
                // null is then written into the request.
                signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
                signatures = null;
            }
            if (signatures != null && signatures.length > 0) {
                byte[] byteArray = signatures[0].toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    if (messageDigest != null) {
                        byte[] digest = messageDigest.digest(byteArray);
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digest) {
                            // OR-ing with 0x100 forces three hex digits and substring(1, 3) keeps
                            // the last two, so each byte gives exactly two lowercase digits: 0x0a
                            // gives "0a", and -1 gives "ff".
                            sb.append(Integer.toHexString(b & 0xFF | 0x100).substring(1, 3));
                        }
                        signatureHash = sb.toString();
                    }
                } catch (NoSuchAlgorithmException ex2) {
                    ex2.printStackTrace();
                }
            }
            // A null hash is stored when hashing fails; TextUtils.isEmpty treats null as empty, so
            // the next call tries again.
            this.actionMap = signatureHash;
        }
        OpenIdBinder openIdBinder = (OpenIdBinder) this.context;
        String packageName = (String) this.receiverMap;
        String signatureHash = (String) this.actionMap;
        OpenIdProxy proxy = (OpenIdProxy) openIdBinder;
        proxy.getClass();
        // Both parcels are recycled in finally, so they are released even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String openId;
        try {
            // The remote side reads these values by position, so this order and transaction code 1
            // define the request.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(signatureHash);
            data.writeString("OUID");
            proxy.remote.transact(1, data, reply, 0);
            // Rethrows an exception reported by the remote side before the result string is read.
            reply.readException();
            openId = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return TextUtils.isEmpty(openId) ? "" : openId;
    }

    /**
     * Records one filter entry under the receiver and under each action its filter lists. The same
     * entry object is shared by both maps, so dispatch and unregisterReceiver see one set of
     * flags. A filter with no actions is stored but can never be matched, because dispatch looks
     * entries up by action.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (this.receiverMap) {
            ReceiverFilter rf = new ReceiverFilter(filter, receiver);
            ArrayList filters = (ArrayList) ((HashMap) this.receiverMap).get(receiver);
            if (filters == null) {
                filters = new ArrayList(1);
                ((HashMap) this.receiverMap).put(receiver, filters);
            }
            filters.add(rf);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList entries = (ArrayList) ((HashMap) this.actionMap).get(action);
                if (entries == null) {
                    entries = new ArrayList(1);
                    ((HashMap) this.actionMap).put(action, entries);
                }
                entries.add(rf);
            }
        }
    }

    /**
     * Collects every entry registered for the intent's action whose filter matches, then queues
     * them with the intent for the handler's message 1. It never calls a receiver itself. Nothing
     * is queued when the action has no entries or when no filter matches.
     */
    public void dispatch(Intent intent) {
        synchronized (this.receiverMap) {
            String action = intent.getAction();
            String type = intent.resolveTypeIfNeeded(((Context) this.context).getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // Intent.FLAG_DEBUG_LOG_RESOLUTION turns on verbose matching logs.
            boolean verbose = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (verbose) {
                Log.v("LocalBroadcastManager", "Resolving type " + type + " scheme " + scheme + " of intent " + intent);
            }
            ArrayList entries = (ArrayList) ((HashMap) this.actionMap).get(intent.getAction());
            if (entries != null) {
                if (verbose) {
                    Log.v("LocalBroadcastManager", "Action list: " + entries);
                }
                ArrayList receivers = null;
                for (int i = 0; i < entries.size(); i++) {
                    ReceiverFilter rf = (ReceiverFilter) entries.get(i);
                    if (verbose) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + rf.filter);
                    }
                    // added marks an entry already chosen in this pass, so an entry listed twice
                    // for the same action is queued only once.
                    if (rf.added) {
                        if (verbose) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                    } else {
                        // A non-negative result counts as a match. The negative codes are mapped
                        // to reasons below only for the verbose log.
                        int match = rf.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                        if (match >= 0) {
                            if (verbose) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }
                            if (receivers == null) {
                                receivers = new ArrayList();
                            }
                            receivers.add(rf);
                            rf.added = true;
                        } else if (verbose) {
                            String reason;
                            if (match == -4) {
                                reason = "category";
                            } else if (match == -3) {
                                reason = "action";
                            } else if (match == -2) {
                                reason = "data";
                            } else if (match != -1) {
                                reason = "unknown reason";
                            } else {
                                reason = "type";
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }
                if (receivers != null) {
                    // The flags are reset before the lock is released, so the next dispatch starts
                    // with no entry marked.
                    for (int i = 0; i < receivers.size(); i++) {
                        ((ReceiverFilter) receivers.get(i)).added = false;
                    }
                    ((ArrayList) this.pendingBroadcasts).add(new PageContentProvider(intent, receivers, 20));
                    // At most one message 1 is waiting at a time; later broadcasts just join
                    // pendingBroadcasts and are picked up by the same message.
                    if (!((MainHandler) this.handler).hasMessages(1)) {
                        ((MainHandler) this.handler).sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    /**
     * Builds a ChapterRecord from receiverMap, stores the hashCode of actionMap as keyHash, and
     * appends one Chapter per entry, copying title and URL in list order. A null actionMap throws
     * NullPointerException.
     */
    @Override
    public ChapterRecord newState() {
        ChapterRecord paging = new ChapterRecord((String) this.receiverMap);
        paging.keyHash = ((String) this.actionMap).hashCode();
        for (ChapterEntry item : (List<ChapterEntry>) this.pendingBroadcasts) {
            Chapter chapter = new Chapter(item.title);
            chapter.url = item.url;
            paging.chapters.add(chapter);
        }
        return paging;
    }

    /**
     * Stores the value, then notifies the observer for the key in actionMap and then the one in
     * pendingBroadcasts, each only if present. A null key throws before anything is stored.
     */
    public void setValue(String key, Object value) {
        key.getClass();
        ((LinkedHashMap) this.context).put(key, value);
        StateObserver callback = (StateObserver) ((LinkedHashMap) this.actionMap).get(key);
        if (callback != null) {
            ((BookApiClient) callback).onValueChanged(value);
        }
        StateObserver dependent = (StateObserver) ((LinkedHashMap) this.pendingBroadcasts).get(key);
        if (dependent != null) {
            ((BookApiClient) dependent).onValueChanged(value);
        }

    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (this.receiverMap) {
            ArrayList filters = (ArrayList) ((HashMap) this.receiverMap).remove(receiver);
            if (filters != null) {
                for (int i = filters.size() - 1; i >= 0; i--) {
                    ReceiverFilter rf = (ReceiverFilter) filters.get(i);
                    rf.removed = true;
                    for (int j = 0; j < rf.filter.countActions(); j++) {
                        String action = rf.filter.getAction(j);
                        ArrayList receivers = (ArrayList) ((HashMap) this.actionMap).get(action);
                        if (receivers != null) {
                            // Walks backward so that removing by index does not skip the next
                            // entry.
                            for (int k = receivers.size() - 1; k >= 0; k--) {
                                ReceiverFilter toRemove = (ReceiverFilter) receivers.get(k);
                                if (toRemove.receiver == receiver) {
                                    toRemove.removed = true;
                                    receivers.remove(k);
                                }
                            }
                            // Empty lists are dropped, so actionMap holds only actions that still
                            // have entries.
                            if (receivers.size() <= 0) {
                                ((HashMap) this.actionMap).remove(action);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * user and cached are null-checked, but chapters may be null. The play-failure, load-failure
     * and closed-without-reward paths share the handled flag, and this class never resets it, so
     * the failure callback runs at most once.
     */
    @Override
    public void onRewardPlayFailed(String user, String chapters, String cached) {
        user.getClass();
        cached.getClass();
        Log.e("AdManager", "激励广告播放失败：" + chapters + ", " + cached);
        // Duration 0 is Toast.LENGTH_SHORT; the closed-without-reward message uses 1,
        // Toast.LENGTH_LONG.
        Toast.makeText((Activity) this.context, "广告播放失败，请稍后再试", 0).show();
        AdFlag swipeHint = (AdFlag) this.receiverMap;
        if (!swipeHint.handled) {
            swipeHint.handled = true;
            ((Function0) this.actionMap).invoke();
        }
    }

    @Override
    public void onRewardEarned(String user) {
        // Only sets the reward flag; onAdClosed reads it to choose between the success path and
        // the failure path.
        user.getClass();
        Log.d("AdManager", "激励广告奖励已发放");
        ((AdManagerImpl) this.pendingBroadcasts).rewardAdPending = true;
    }

    @Override
    public void onPlayEnd(String user) {
        user.getClass();
        Log.d("AdManager", "激励广告播放结束");
    }

    @Override
    public void onPlayStart(String user) {
        user.getClass();
        Log.d("AdManager", "激励广告开始播放");
    }

    @Override
    public void onAdClosed(String user) {
        user.getClass();
        Log.d("AdManager", "激励广告关闭");
        // After a reward, closing the ad runs the success callback and skips both the toast and
        // the failure callback.
        if (((AdManagerImpl) this.pendingBroadcasts).rewardAdPending) {
            ((Function0) this.handler).invoke();
            return;
        }
        Toast.makeText((Activity) this.context, "需要完整观看激励视频才能收听", 1).show();
        AdFlag var = (AdFlag) this.receiverMap;
        if (!var.handled) {
            var.handled = true;
            ((Function0) this.actionMap).invoke();
        }
    }

    @Override
    public void onAdLoadFailed(String user, String chapters) {
        // Unlike the other callbacks, this one null-checks neither string.
        Log.e("AdManager", "激励广告加载失败：" + user + ", " + chapters);
        Toast.makeText((Activity) this.context, "广告加载失败，请稍后再试", 0).show();
        AdFlag var = (AdFlag) this.receiverMap;
        if (!var.handled) {
            var.handled = true;
            ((Function0) this.actionMap).invoke();
        }
    }

    @Override
    public void onAdLoaded() {
        Log.d("AdManager", "激励广告加载成功");
    }
}
