/*
 * Declares one no-argument completion hook. ShareImageTask implements it to save and share the
 * image.
 */
package com.melvinia.wallpaper.free;

/**
 * <p>
 * 类ResultCallback.java的实现描述：异步处理完成以后的回调，比如异步保存图片或其它
 */

public interface ResultCallback {

	void onComplete();
}
