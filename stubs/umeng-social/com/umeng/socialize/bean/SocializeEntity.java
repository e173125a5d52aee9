// Stand-in for the Umeng social SDK 4.x/5.x (com.umeng.socialize): the entity a share is reported against,
// named by the service's descriptor.
package com.umeng.socialize.bean;

public class SocializeEntity {

    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }
}
