/*
 * Callback contract for the update flow: check start and finish with parsed info, download start,
 * progress and finish.
 */
package net.vellaro.ubang.update.listener;

import net.vellaro.ubang.update.pojo.UpdateInfo;

/**
 * 回掉接口
 *
 */

public interface OnUpdateListener {

    public void onFinishCheck(UpdateInfo data);

    public void onFinshDownload();

    public void onStartDownload();

    public void onDownloading(int progress);
    
    public void onStartCheck();
}
