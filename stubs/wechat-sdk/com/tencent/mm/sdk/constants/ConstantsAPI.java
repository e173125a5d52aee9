// Stand-in for the WeChat SDK (com.tencent.mm.sdk): the command type of a pay request/response.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {

    int COMMAND_PAY_BY_WX = 5;
}
