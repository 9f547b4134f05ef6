/*
 * Runs one of many unrelated deferred actions: the constructor stores a kind code and a target
 * object, and run() switches on the kind, casts the target to the type that branch needs and acts
 * on it once. Kind 0 releases a ListFuture's element and value lists after it completes. The other
 * kinds drive views, drag helpers, a worker, a fetch gated by a stored waiting period, billing
 * result replies, a test-suite list rebuild and a playback position poll that reposts itself. Each
 * instance holds only its two final fields, so a caller must pair each kind with a target of the
 * matching type, or run() throws ClassCastException.
 */
package androidx.camera.core.impl.utils.futures;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawableContainerCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.bytedance.sdk.openadsdk.core.wki.fou.bob;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.ads.mediationtestsuite.R$string;
import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.ConfigurationItem;
import com.google.android.ads.mediationtestsuite.utils.logging.TestSuiteTabViewEvent$ViewType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.common.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import jp.co.valmera.appkit.compose.AppkitMenuItem;

import q3.i_2;

import s3.t_2;

public final class ActionRunnable
        implements Runnable
{
    /**
     * Selects the branch in run(): 0 to 14 have their own cases, and any other value falls to the
     * default branch, which treats the target as a player.
     */
    public final int kind;
    public final Object target;

    /**
     * Only the client is stored; the kind is fixed at 9, so run() reports the result through that
     * client without a listener.
     */
    public ActionRunnable(o2.a_2 client, x_2 x2)
    {
        kind = 9;
        target = client;
    }

    public ActionRunnable(Object obj, int i)
    {
        kind = i;
        target = obj;
    }

    public final void run()
    {
        switch(kind)
        {
            case 0: // '\0'
            {
                // ListFuture registers this with a direct executor, so it runs as soon as the
                // combined future completes; nulling both lists lets the element futures and their
                // values be collected, and afterwards ListFuture.cancel and get() find futures
                // null and skip the per-element work.
                ListFuture listfuture = (ListFuture)target;
                listfuture.values = null;
                listfuture.futures = null;
                return;
            }

            case 1: // '\001'
                ((View)target).setNestedScrollingEnabled(true);
                return;

            case 2: // '\002'
                ((ViewDragHelper)target).setDragState(0);
                return;

            case 3: // '\003'
                ((ConstraintTrackingWorker)target).setupAndRunConstraintTrackingWork();
                return;

            case 4: // '\004'
            {
                // Rebuilds the media view's backing implementation: old children and the old
                // component reference are dropped, a fresh implementation is loaded using the
                // context from the stored constructor parameters, attached, and only then
                // initialized with those same parameters and this view.
                MediaView mediaview = (MediaView)target;
                mediaview.removeAllViews();
                mediaview.mAdComponentViewApi = null;
                mediaview.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaview.mConstructorParams.getContext())
                        .createMediaViewApi();
                mediaview.attachAdComponentViewApi(mediaview.mMediaViewApi);
                mediaview.mMediaViewApi.initialize(mediaview.mConstructorParams, mediaview);
                return;
            }

            case 5: // '\005'
            {
                DrawableContainerCompat drawable = (DrawableContainerCompat)target;
                // Restarts the container's animation; invalidateSelf then requests a redraw so the
                // next frame shows it.
                drawable.animate(true);
                drawable.invalidateSelf();
                return;
            }

            case 6: // '\006'
                ((AppkitMenuItem)target).action.invoke();
                return;

            case 7: // '\007'
            {
                m7.k handler = (m7.k)target;
                boolean canStart;
                // The call to a() and the setting of b happen under one hold of the handler's
                // lock, so another thread that synchronizes on the handler sees both or neither;
                // the inner synchronized block re-enters the same monitor and does not block.
                synchronized(handler)
                {
                    canStart = handler.a();
                    if(canStart)
                    {
                        synchronized(handler)
                        {
                            handler.b = true;
                        }
                    }
                }
                if(canStart)
                {
                    m7.l_2 state = handler.q.c();
                    // still inside the waiting period: defer instead of starting now
                    if(new Date(handler.p.currentTimeMillis()).before(state.b))
                    {
                        handler.h();
                    } else
                    {
                        // The two installation tasks are combined with whenAllComplete, which
                        // waits for both whether they succeed or fail, and the continuation then
                        // runs on executor h with both tasks; the second whenAllComplete waits on
                        // that combined task before the final continuation runs on the same
                        // executor.
                        Task[] outerTasks = new Task[1];
                        Task[] innerTasks = new Task[2];
                        com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2)handler.k;
                        Task firstTask = innerTasks[0] = installations.e();
                        Task secondTask = innerTasks[1] = installations.c();
                        Task combinedTask = outerTasks[0] = Tasks.whenAllComplete(innerTasks)
                                .continueWithTask(handler.h, new androidx.camera.core.processing.g_2(handler, 10, firstTask, secondTask));
                        Tasks.whenAllComplete(outerTasks)
                                .continueWith(handler.h, new androidx.camera.camera2.interop.e_2(21, handler, combinedTask));
                    }
                }
                return;
            }

            case 8: // '\b'
            {
                // Calls l(0) on the listener's client, reports through s with codes 24 and 6, and
                // hands the same static result object to the listener, so both receive identical
                // values; kind 9 below differs only in its second code and in having no listener.
                o2.o listener = (o2.o)target;
                o2.a_2 client = listener.b;
                client.l(0);
                o2.d_2 result = o2.x_2.j;
                client.s(24, 6, result);
                listener.a(result);
                return;
            }

            case 9: // '\t'
            {
                o2.a_2 client = (o2.a_2)target;
                o2.d_2 result = o2.x_2.j;
                client.s(24, 3, result);
                return;
            }

            case 10: // '\n'
            {
                // Dismisses the dialog held in b, then calls the static l with the activity's d
                // and e; flag a is cleared on every item in f before f is emptied, and the adapter
                // g is told to redraw.
                j6.a_2 holder = (j6.a_2)target;
                ((AlertDialog)holder.b).dismiss();
                ConfigurationItemDetailActivity activity = (ConfigurationItemDetailActivity)holder.c;
                ConfigurationItemDetailActivity.l(activity.d, activity.e);
                Iterator iterator = activity.f.iterator();
                while(iterator.hasNext())
                    ((s3.q)iterator.next()).a = false;
                activity.f.clear();
                activity.g.notifyDataSetChanged();
                return;
            }

            case 11: // '\013'
                ((ConfigurationItemDetailActivity)target).g.notifyDataSetChanged();
                return;

            case 12: // '\f'
            {
                // Only modes 0 and 1 assign a tab, and the read of tab.a below needs one: mode 0
                // takes the tab at index fragment.a from the tabs built from all configuration
                // items, while mode 1 builds a search tab holding every item.
                p3.d_2 fragment = (p3.d_2)target;
                s3.h tab = null;
                int mode = fragment.b;
                if(mode != 0)
                {
                    if(mode == 1)
                    {
                        ArrayList items = new ArrayList<>(r3.j_2.a.values());
                        tab = new s3.h(items, TestSuiteTabViewEvent$ViewType.SEARCH, R$string.gmts_search_title);
                    }
                } else
                {
                    tab = (s3.h)r3.q.a().h(r3.j_2.a.values()).a.get(fragment.a);
                }
                ArrayList configurationItems = tab.a;
                fragment.d.clear();
                ArrayList rows = fragment.d;
                TestSuiteTabViewEvent$ViewType viewType = tab.b;
                ArrayList list;
                // With no items the list is a single header row whose text comes from m(viewType)
                // for this tab's type.
                if(configurationItems.isEmpty())
                {
                    s3.k emptyHeader = new s3.k(r3.q.a().m(viewType));
                    list = new ArrayList<>();
                    list.add(emptyHeader);
                } else
                {
                    list = new ArrayList<>();
                    if(r3.q.a().n())
                    {
                        Context context = r3.j_2.a();
                        // The leading t_2 row is added only when n() holds, d().e is false, the
                        // stored test-device preference is false or absent, and the tab is not the
                        // search tab.
                        if(!r3.q.d().e && !context.getSharedPreferences("com.google.android.gms.ads.SHARED_PREFS",
                                0).getBoolean("com.google.android.gms.ads.TEST_DEVICE", false)
                                && viewType != TestSuiteTabViewEvent$ViewType.SEARCH)
                            list.add(new t_2());
                    }
                    ArrayList missingComponents = new ArrayList<>();
                    ArrayList configurationErrors = new ArrayList<>();
                    ArrayList working = new ArrayList<>();
                    // Each item lands in exactly one bucket: i() is tested first, then h(), and
                    // everything else counts as a configuration error, so an item for which both
                    // i() and h() hold is listed as missing.
                    for(ConfigurationItem item : (ArrayList<ConfigurationItem>)configurationItems)
                    {
                        s3.g_2 row = r3.q.a().o(item);
                        if(item.i())
                        {
                            missingComponents.add(row);
                            continue;
                        }
                        if(item.h())
                        {
                            working.add(row);
                            continue;
                        }
                        configurationErrors.add(row);
                    }
                    // Rows are sorted by their own natural ordering, and sections follow in the
                    // fixed order missing, errors, working, with no header for an empty section;
                    // for example items A (i true), B (h true) and C (neither) give [missing
                    // header, A, errors header, C, working header, B].
                    Collections.sort(missingComponents);
                    Collections.sort(configurationErrors);
                    Collections.sort(working);
                    s3.k missingHeader = new s3.k(R$string.gmts_section_missing_components);
                    s3.k errorsHeader = new s3.k(R$string.gmts_section_configuration_errors);
                    s3.k workingHeader = new s3.k(R$string.gmts_section_working);
                    if(!missingComponents.isEmpty())
                    {
                        list.add(missingHeader);
                        list.addAll(missingComponents);
                    }
                    if(!configurationErrors.isEmpty())
                    {
                        list.add(errorsHeader);
                        list.addAll(configurationErrors);
                    }
                    if(!working.isEmpty())
                    {
                        list.add(workingHeader);
                        list.addAll(working);
                    }
                }
                // The rows were cleared above, so this replaces the contents; running the
                // adapter's filter with its current query c makes the shown list follow the new
                // rows under the existing filter.
                rows.addAll(list);
                i_2 adapter = fragment.e;
                new q3.b_2(adapter).filter(adapter.c);
                return;
            }

            case 13: // '\r'
            {
                View endIconView = ((TextInputLayout)target).c.g;
                // Clicks the end icon, then jumpDrawablesToCurrentState makes its state drawables
                // show the final state at once instead of animating.
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            }

            case 14: // '\016'
            {
                n5.c_2 tracker = (n5.c_2)target;
                // Clears c first; the helper being non-null and still settling re-posts through
                // a(b), and otherwise, only when N is 2, l(b) is called with the stored value.
                tracker.c = false;
                BottomSheetBehavior bottomsheetbehavior = (BottomSheetBehavior)tracker.e;
                ViewDragHelper helper = bottomsheetbehavior.O;
                if(helper != null && helper.continueSettling(true))
                    tracker.a(tracker.b);
                else if(bottomsheetbehavior.N == 2)
                    bottomsheetbehavior.l(tracker.b);
                return;
            }

            default:
            {
                // Polls the player's position; nothing happens, and nothing is reposted, when
                // kq(player) returns null.
                bob player = (bob)target;
                if(z2.m_2.kq(player) != null)
                {
                    long position = player.wcx();
                    // an unchanged position while playing is reported as buffering (701), a change ends it (702)
                    if(position > 0L && player.rhi() && z2.m_2.oq(player) != Long.MIN_VALUE)
                    {
                        try
                        {
                            if(z2.m_2.oq(player) == position)
                            {
                                // The 701 report is sent once per stall: it needs bob(player)
                                // false and fou at least 400, and kq(player, true) then marks it;
                                // each unchanged tick adds csi to the long passed to kq.
                                if(!z2.m_2.bob(player) && z2.m_2.fou(player) >= 400L)
                                {
                                    z2.m_2.kq(player, 701, 800);
                                    z2.m_2.kq(player, true);
                                }
                                z2.m_2.kq(player, z2.m_2.fou(player) + z2.m_2.csi(player));
                            } else
                            {
                                if(z2.m_2.bob(player))
                                {
                                    z2.m_2.oq(player, z2.m_2.rhi(player) + z2.m_2.fou(player));
                                    z2.m_2.kq(player, 702, 800);
                                    z2.m_2.rhi(player);
                                    z2.m_2.rjo(player);
                                }
                                z2.m_2.kq(player, 0L);
                                z2.m_2.kq(player, false);
                            }
                        }
                        catch(Throwable throwable)
                        {
                            throwable.getMessage();
                        }
                    }
                    // With sns() positive, progress is reported only when the position differs
                    // from oq, and bob(player, position) then records the position for the next
                    // comparison.
                    if(player.sns() > 0L)
                    {
                        if(z2.m_2.oq(player) != position)
                            z2.m_2.kq(player, position, player.sns());
                        z2.m_2.bob(player, position);
                    }
                    // While oq() is false this same runnable is reposted on the player's handler
                    // after csi, which makes the poll a loop; once oq() is true, a final report
                    // with sns() as both values is sent and the loop ends.
                    if(!player.oq())
                    {
                        if(z2.m_2.syt(player) != null)
                            z2.m_2.syt(player).postDelayed(this, z2.m_2.csi(player));
                    } else
                    {
                        z2.m_2.kq(player, player.sns(), player.sns());
                    }
                }
                return;
            }
        }
    }
}
