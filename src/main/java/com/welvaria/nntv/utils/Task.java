/*
 * Callback that TaskHandler invokes on the main thread with a successfully parsed reply.
 */
package com.welvaria.nntv.utils;

public interface Task {
	void doTask(CUCNetData result);
}
