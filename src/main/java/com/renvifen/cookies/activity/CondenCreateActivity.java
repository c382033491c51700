/*
 * Screen for composing and publishing a sport log post with a sport type, a text, an optional
 * title and one to six pictures. Each picture path returned by ProfileImageActivity is
 * downsampled, saved as a numbered JPG under AppConfig.appDir, Base64-encoded and given a
 * timestamp name. The results go into four index-aligned lists that PictureAdapter shows. A
 * broadcast removes one index from all four lists. Publishing checks the inputs, then submit posts
 * the fields plus comma-joined encodings and names. initData registers the delete receiver and
 * onDestroy unregisters it.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.adapter.PictureAdapter;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.config.AppConfig;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.MediaUtils;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.HorizontialListView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 运动日志发布页面
 *
 */
public class CondenCreateActivity extends BaseActivity implements View.OnClickListener{
	RelativeLayout dateLayout,sortLayout,labelLayout,placeLayout,moneyLayout;
	TextView sortText;
	ImageView headerImage,addImage;
	EditText feelingEdit,labelEdit;
	String picturePath;
	private HorizontialListView pictureList;
	/**
	 * bitmaps, encodedBitmaps, photoNames and picturePaths are always added to and removed from
	 * together, so index i names the same picture in each.
	 */
	private List<Bitmap> bitmaps=new ArrayList<Bitmap>();
	private List<String> encodedBitmaps=new ArrayList<String>();
	private List<String> photoNames=new ArrayList<String>();
	
	/**
	 * Removing a picture does not clear this, so the publish check also tests bitmaps.isEmpty().
	 */
	private Bitmap currentBitmap;
	/**
	 * Last rank returned by CondenStyleActivity, sent back to it as the "rank" extra when it is
	 * reopened.
	 */
	int sortRank=0;
	private ArrayList<String> picturePaths=new ArrayList<String>();
	private PictureAdapter adapter;
	/**
	 * Reused on every submit and emptied right after each request is built.
	 */
	private StringBuffer coverBuffer,photoNameBuffer;
	private DeleteReceiver deleteReceiver;
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_conden_create);
	}

	@Override
	protected void initViews() {
		dateLayout=(RelativeLayout) findViewById(R.id.rl_date_issue_conden);
	labelLayout=(RelativeLayout) findViewById(R.id.rl_label_issue_conden);
	moneyLayout=(RelativeLayout) findViewById(R.id.rl_money_issue_conden);
	placeLayout=(RelativeLayout) findViewById(R.id.rl_place_issue_conden);
	sortLayout=(RelativeLayout) findViewById(R.id.rl_sort_issue_conden);
	sortText=(TextView) findViewById(R.id.tv_sort_issue_conden);
	feelingEdit=(EditText) findViewById(R.id.et_feeling_sport);
	labelEdit=(EditText) findViewById(R.id.et_label_issue_conden);
	pictureList=(HorizontialListView) findViewById(R.id.hlv_picture);
	addImage=(ImageView) findViewById(R.id.iv_conden_create_add);
	
	coverBuffer=new StringBuffer();
	photoNameBuffer=new StringBuffer();
	}

	@Override
	protected void initListeners() {
		sortLayout.setOnClickListener(this);
		labelLayout.setOnClickListener(this);
		titleRightText.setOnClickListener(this);
		addImage.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleRightText.setText("发布");
		titleText.setText("日志发布");
		leftImage.setImageResource(R.drawable.btn_back_normal);
		
		// The adapter is given the lists that onActivityResult and removePicture change before
		// calling notifyDataSetChanged.
		adapter=new PictureAdapter(CondenCreateActivity.this, bitmaps, picturePaths);
		pictureList.setAdapter(adapter);
		resizeListView(pictureList);
		
		// Listens for single-picture deletions; must stay registered until onDestroy unregisters
		// it.
		deleteReceiver=new DeleteReceiver();
		IntentFilter filter=new IntentFilter();
		filter.addAction("action_conden_delete_succ");
		registerReceiver(deleteReceiver, filter);
	}

	@Override
	public void onClick(View v) {
	switch (v.getId()) {
	// Request code 1101 is also sent as the "key" extra; a successful result carries
	// "picturePath".
	case R.id.iv_conden_create_add:
		Intent intent=new Intent(CondenCreateActivity.this, ProfileImageActivity.class);
		intent.putExtra("key", 1101);
		startActivityForResult(intent, 1101);
		break;
	case R.id.rl_sort_issue_conden:
		Intent sortIntent=new Intent(CondenCreateActivity.this, CondenStyleActivity.class);
		sortIntent.putExtra("rank", sortRank);
		startActivityForResult(sortIntent, 1112);
		break;
	case R.id.iv_title_left:
		finish();
		break;
	case R.id.tv_title_right:
		// Checks run in order (pictures, sport type, feeling text) and the first failure shows a
		// toast and stops; the title may be empty.
		if (currentBitmap==null||bitmaps.isEmpty()){
			showToast("请添加图片");
			return;
		}
		if (TextUtils.isEmpty(sortText.getText().toString())){
			showToast("请选择运动类型");
			return;
		}else if (TextUtils.isEmpty(feelingEdit.getText().toString())){
			showToast("请填写运动心得");
			return;
		}
		submit();
		break;
	default:
		break;
	}
	}

	public void submit(){
		BaseBeanParser parser=new BaseBeanParser();
		HttpRequest request=new ApiRequest(this, "coagulate/startCoagulate.shtml", parser, HttpRequest.HttpMethod.post);
		try {
			// Only tweetContent is URL-encoded as UTF-8; the other fields are sent as typed.
			request.addParam("token", "1")
			.addParam("uid", (String) PreferenceHelper.getInstance().get(CondenCreateActivity.this, "key_userid", ""))
			.addParam("sportType", sortText.getText().toString())
			.addParam("tweetContent", URLEncoder.encode(feelingEdit.getText().toString(), "utf-8"))
			.addParam("tweetTitle", labelEdit.getText().toString())
			.addParam("videoSource", "");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// Joins with commas and drops the trailing one, e.g. ["a","b"] gives "a,b," then "a,b";
		// this needs at least one entry, which the non-empty check in onClick ensures.
		for (String encoded:encodedBitmaps){
			coverBuffer.append(encoded+",");
		}
		coverBuffer.deleteCharAt(coverBuffer.length()-1);
		
		for (String photoName:photoNames){
			photoNameBuffer.append(photoName+",");
		}
		photoNameBuffer.deleteCharAt(photoNameBuffer.length()-1);
		
		request.addParam("coverSource", coverBuffer.toString())
		.addParam("photoName", photoNameBuffer.toString());
		sendRequest(request, true, requestCallback, "加载中....");
		// The parameters already hold the joined strings, so clearing now gives the next submit a
		// fresh start.
		coverBuffer.setLength(0);
		photoNameBuffer.setLength(0);
	}
	private ResponseCallback<BaseBean> requestCallback=new CondenCreateCallback(CondenCreateActivity.this);

	/**
	 * 生成适当尺寸的图片
	 */
	public Bitmap createThumbnail(String mediaPath){
		Bitmap bitmap=null;
		BitmapFactory.Options options=new BitmapFactory.Options();
		// First pass reads only outWidth and outHeight without decoding pixels.
		options.inJustDecodeBounds=true;
		BitmapFactory.decodeFile(mediaPath, options);
		
		//计算缩放比例 
		options.inSampleSize=computeSampleSize(options, 404, 1638400);
		Logger.info(TAG, "createImageThumbnail inSampleSize--->"+options.inSampleSize);
		if (options.inSampleSize>7){
			options.inSampleSize=7;
		}
		
		options.inJustDecodeBounds=false;
		try {
			bitmap=BitmapFactory.decodeFile(mediaPath, options);
			Logger.info(TAG, "压缩成功");
			// The stored counter is incremented, then read again for the file name, e.g. 5 becomes
			// 6 and the file is "6.JPG".
			int index=(Integer) PreferenceHelper.getInstance().get(getApplicationContext(), "counter", 0);
			PreferenceHelper.getInstance().put(getApplicationContext(), "counter", index+1);
			File imagefile=new File(AppConfig.appDir+File.separator+PreferenceHelper.getInstance().get(getApplicationContext(), "counter", 0)+".JPG");
			saveBitmap(imagefile, bitmap);
		} catch (Exception e) {
			System.out.println("createImageThumbnail---->"+e.toString());
		} 
		// May be null if decoding failed; onActivityResult then adds nothing.
		return bitmap;
	}
	
	// 采样率不超过8时取2的幂，否则取8的倍数
	public int computeSampleSize(BitmapFactory.Options options,int minSideLength,int maxNumOfPixels){
		// Examples: 3 becomes 4, 8 stays 8, 9 becomes 16, 20 becomes 24.
		int initialSize=computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		if (initialSize<=8){
			roundedSize=1;
			while (roundedSize<initialSize){
				roundedSize<<=1;
			}
		}else {
			roundedSize=(initialSize+7)/8*8;
		}
		return roundedSize;
	}
	
	private int computeInitialSampleSize(BitmapFactory.Options options,int minSideLength,int maxNumOfPixels){
		double w=options.outWidth;
		double h=options.outHeight;
		// Smallest factor that keeps width*height/factor² within maxNumOfPixels; -1 disables this
		// limit.
		int lowerBound=(maxNumOfPixels==-1)?1:(int) Math.ceil(Math.sqrt(w*h/maxNumOfPixels));
		// Largest factor that keeps both sides at least minSideLength; -1 makes this 128.
		int upperBound=(minSideLength==-1)?128:(int) Math.min(Math.floor(w/minSideLength), Math.floor(h/minSideLength));
		
		// The pixel limit wins a conflict, e.g. a 300x200 image gives upperBound 0 and lowerBound
		// 1, so 1 is returned.
		if (upperBound<lowerBound){
			return lowerBound;
		}
		if (maxNumOfPixels==-1&&minSideLength==-1){
			return 1;
		}else if (minSideLength==-1){
			return lowerBound;
		}else {
			return upperBound;
		}
	}
	
	private Bitmap compressBitmap(String path){
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inJustDecodeBounds=true;
		BitmapFactory.decodeFile(path, options);
		
		int outWidth=options.outWidth;//不经过压缩得到的宽度
		int outHeight=options.outHeight;//不经过压缩得到的高度
		
		Logger.info(TAG, "outWidth---->"+outWidth+"----outHeight----->"+outHeight);
		int hh=outHeight*720/outWidth;
		
		int widthScale=options.outWidth/720;
		int heightScale=options.outHeight/hh;
		options.inSampleSize=2;
		Logger.info(TAG, "options.inSampleSize---->"+options.inSampleSize);
		
		options.inJustDecodeBounds=false;
		Bitmap bitmap=null;
		try {
			bitmap=BitmapFactory.decodeFile(path, options);
			Logger.info(TAG, "压缩成功");
			int index=(Integer) PreferenceHelper.getInstance().get(getApplicationContext(), "counter", 0);
			PreferenceHelper.getInstance().put(getApplicationContext(), "counter", index+1);
			File imagefile=new File(AppConfig.appDir+File.separator+PreferenceHelper.getInstance().get(getApplicationContext(), "counter", 0)+".JPG");
			saveBitmap(imagefile, bitmap);
		} catch (OutOfMemoryError e) {
			Logger.info(TAG, "还是内存溢出了");
		}
		return bitmap;
	}
	
	private void saveBitmap(File f,Bitmap bitmap)  
	{
		// A picture that could not be decoded leaves no file.
		if (bitmap==null)
			return;
		// Replaces any earlier picture saved under the same counter name.
		if (f.exists())
			f.delete();
		try {  
			f.createNewFile();  
		} catch (IOException e1) {  

			e1.printStackTrace();  
		}  
		try {  
			FileOutputStream fOut = new FileOutputStream(f);  
			BufferedOutputStream fos = new BufferedOutputStream(fOut);
			// JPEG at quality 100; closing the buffered stream flushes it and closes the file
			// stream.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);  
			fos.close();
			Logger.info(TAG, "压缩保存成功");
		} catch (IOException e) {  
			e.printStackTrace();  
		}  
	} 


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results leave every list and the sort text unchanged.
		if (resultCode==Activity.RESULT_OK){
			if (requestCode==1101){
				picturePath=data.getStringExtra("picturePath");
				currentBitmap=createThumbnail(picturePath);
				// A failed decode adds nothing, which keeps the four lists aligned.
				if (currentBitmap!=null){
					encodedBitmaps.add(MediaUtils.toBase64Jpeg(currentBitmap));
					photoNames.add(System.currentTimeMillis()+".jpg");
					
					picturePaths.add(picturePath);
					bitmaps.add(currentBitmap);
					adapter.notifyDataSetChanged();
					resizeListView(pictureList);
					// Adding stops at six pictures; removePicture shows the button again.
					if (bitmaps.size()==6){
						addImage.setVisibility(View.GONE);
					}
					
				}
			}else if (requestCode==1112){
				// The style name shown here is what onClick requires and submit sends as
				// sportType.
				String sortName=data.getStringExtra("style");
				sortRank=data.getIntExtra("rank", 0);
				sortText.setText(sortName);
				sortText.setTextColor(Color.GRAY);
			}
		}
	}
	class DeleteReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without the extra removes index 0.
			int num=intent.getIntExtra("key_delete_num", 0);
			removePicture(num);
			resizeListView(pictureList);
		}
		
	}
	private void removePicture(int num){
		// An index out of range for any of the four lists is ignored, so no list is changed alone.
		if (num<0||num>=bitmaps.size()||num>=picturePaths.size()
				||num>=encodedBitmaps.size()||num>=photoNames.size()){
			return;
		}
		bitmaps.remove(num);
		picturePaths.remove(num);
		encodedBitmaps.remove(num);
		photoNames.remove(num);
		adapter.notifyDataSetChanged();
		// After a removal fewer than six pictures remain, so adding is allowed again.
		addImage.setVisibility(View.VISIBLE);
	}
	
	public int dpToPx(Context context,float dp){
		float scale=context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 70dp at density 2.75 gives 192.5+0.5, so 193.
		return (int) (dp*scale+0.5f);
	}
	
	/**
	 * Width is 70dp per adapter item, e.g. three pictures at density 2 give 420px; it does nothing
	 * before initData creates the adapter.
	 */
	public void resizeListView(HorizontialListView listView){
		if (adapter==null){
			return;
		}
		int width=0;
		for (int i=0;i<adapter.getCount();i++){
			width+=dpToPx(CondenCreateActivity.this, 70);
		}
		ViewGroup.LayoutParams params=listView.getLayoutParams();
		params.width=width;
		listView.setLayoutParams(params);
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the registration in initData.
		unregisterReceiver(deleteReceiver);
		super.onDestroy();
	}

}
