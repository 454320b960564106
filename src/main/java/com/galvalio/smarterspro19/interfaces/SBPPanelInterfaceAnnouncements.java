/*
 * Single-method contract that hands the announcements response object to its implementer.
 */
package com.galvalio.smarterspro19.interfaces;

import com.galvalio.smarterspro19.callback.GetAnnouncementsSBPPanelCallback;

public interface SBPPanelInterfaceAnnouncements {
    void getAnnouncementsFirebase(GetAnnouncementsSBPPanelCallback response);
}
