// Stand-in for the Easemob helpdesk SDK.
package com.hyphenate.helpdesk.callback;

public interface Callback extends com.hyphenate.EMCallBack {}
