/*
 * Runs MessageReceiver.uploadDeviceToken with the given token on its own thread, which keeps the
 * blocking HTTP post off the caller.
 */
package com.renvifen.cookies.receiver;

class DeviceTokenThread extends Thread {
	final MessageReceiver receiver;
	private final String token;

	DeviceTokenThread(MessageReceiver messageReceiver, String deviceToken) {
		super();
		receiver = messageReceiver;
		token = deviceToken;
	}

	@Override
	public void run() {
		receiver.uploadDeviceToken(token);
	}
}
