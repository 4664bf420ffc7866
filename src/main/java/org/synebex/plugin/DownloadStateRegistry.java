/*
 * Process-wide, lazily created registry of plug download states, looked up by download URL so
 * install callbacks can find the state of the file they installed.
 */
package org.synebex.plugin;

import com.zenlavia.trust.data.PlugDownloadState;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DownloadStateRegistry {
    private static DownloadStateRegistry instance;
    private Set<PlugDownloadState> downloadStates = new HashSet<>();

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static DownloadStateRegistry getInstance() {
        if (instance == null) {
            synchronized(DownloadStateRegistry.class) {
                if(instance == null) {
                    instance = new DownloadStateRegistry();
                }
            }
        }

        return instance;
    }

    public void add(PlugDownloadState downloadState) {
        this.downloadStates.add(downloadState);
    }

    /**
     * Linear search of the set; a null url gives null, and with several states for one URL the one
     * returned depends on HashSet iteration order.
     */
    public PlugDownloadState findByUrl(String url) {
        if(url == null) {
            return null;
        } else {
            Iterator<PlugDownloadState> iterator = this.downloadStates.iterator();

            PlugDownloadState downloadState;
            do {
                if(!iterator.hasNext()) {
                    return null;
                }

                downloadState = iterator.next();
            } while(!url.equals(downloadState.getUrl()));

            return downloadState;
        }
    }

    /**
     * Returns the live set, so changes made through it are seen by findByUrl.
     */
    public Set<PlugDownloadState> getDownloadStates() {
        return this.downloadStates;
    }
}
