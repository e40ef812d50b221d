package com.android.medicineCommon.bean.umengPush;

//Umeng 推送信息 的数据类型定义
public class BN_PushMsgType {
	//通用key type
	public static final String Key_type = "type";
	
	//通用key id
	public static final String Key_id = "id";
	
	//通用key unreadCounts
	public static final String Key_unreadCounts = "unreadCounts";
	
	/**
	 * Each value equals the push "type" number; ids in the notes describe what the push's id field
	 * holds for that type.
	 */
	public enum PushMsgStatus	{   
		IM(1), 					//type=1,id=2
		QWYS(2), 				//type=2,id=3
		Closed(3), 				//type=3,id=没有  企问结束（U端已经评价过）
		Outdated(4), 			//type=4,id=4     企问过期
		KuoSan(5), 				//type=5,id=5		扩散
		WaitingAnswer(6), 		//type=6,id=6	我的待回答
		Answering(7), 			//type=7,id=没有   消息增量，没有对象id信息
		/**
		 * A new status needs a unique value, since matching is by number.
		 */
		P2P(8); 					//type=8,id=持续更新
		
		private final int value;   
		public int getValue() {
			return value;
		}
		private PushMsgStatus(int index) { 
			value=index; 
		} 	   		
	}  	
}
