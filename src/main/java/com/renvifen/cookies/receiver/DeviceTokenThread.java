package com.renvifen.cookies.receiver;

class DeviceTokenThread extends Thread {
	final MessageReceiver receiver;
	private final String token;

	DeviceTokenThread(MessageReceiver messageReceiver, String s) {
		super();
		receiver = messageReceiver;
		token = s;
	}

	@Override
	public void run() {
		receiver.uploadDeviceToken(token);
	}
}
