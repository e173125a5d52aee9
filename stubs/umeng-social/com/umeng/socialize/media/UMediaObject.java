// Stand-in for the Umeng social SDK 4.x/5.x (com.umeng.socialize): anything that can be set as share media.
package com.umeng.socialize.media;

public interface UMediaObject {
}
