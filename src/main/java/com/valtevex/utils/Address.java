/*
 * Collects the server endpoint paths the app calls, as public static strings, and turns a path
 * into a full HTTPS address. Each builder reads the host from the app-wide preferences under the
 * key "domain" on every call, so a change to the stored domain applies to the next URL built.
 * buildRequestUrl puts the path under /app/. buildImageUrl and joinDomainUrl append it straight
 * after the host, which suits the paths written with a leading slash.
 */
package com.valtevex.utils;

import com.valtevex.base.DemoApplication;

/**
 * The fields are not final, so any class can reassign a path at run time; callers pass them to the
 * builders below.
 */
public class Address {

	public static String NEW_USER_PLAN_RECORD="user/planInfo";   //新人任务记录
	
	/**
	 * 注册
	 */
	public static String  REGISTER="register";  

	/**
	 * 登录
	 */
	public static String  LOGIN="login";
	/**
	 * 验证码登录
	 */
	public static String LOGOIN_MSM="sendMobileMessage";
	/**
	 * 忘记之后的重置密码
	 */
	public static String LOGOING_NEWPSW="user/resetPwd";

	/**
	 * 升级检测
	 */
	public static String UPDATE="update/check";
	/**
	 * 设置
	 */
	public static String FEEDBACK = "addFreeBack";
	public static String INFOR_TYPE = "article/subject";
	public static String INFORMA_LIST = "article/list";
	public static String INFOR_DETAIL = "article/info";
	public static String GRADE_RULE = "/user/credit/roles";
	public static String COLLECT = "collection/list";	
	public static String SORT_STUDY = "plan/sequence/check";	

	/**
	 * 视频直播
	 */
	public static String LIVE_LIST = "course/getLiveCourse"; // 视频直播列表

	/**
	 * 限免公开课
	 */
	public static String POST_COURSE = "user/course/list";
	public static String OPEN_COURSE = "user/fav/course/list";

	/**
	 * 专题讲座
	 */
	public static String TEACHER_COURSE = "course/teacher/list";  //教师

	public static String BINDSTRING="user/mobile/update";
	public static String BINDEMAIL="user/email/update";
	/**
	 * 老师
	 */
	public static String TEACHER_INFO = "teacher/info";  //讲师详情


	/**
	 * 课程
	 */
	public static String COURSE_LIST = "course/list";     //课程列表
	public static String COURSE_SEARCH = "course/search";   //课程搜索
	public static String COURSE_SUBJECT_LIST = "subject/list"; //课程学科
	public static String COURSE_INFO = "course/info";          //课程详情
	public static String COURSE_ZHANG = "course/kpoint/list";  //章节列表
	public static String ADD_COURSE_PLAYERTIMES = "course/playertimes";     //播放加一

	public static String COURSE_CHECK_KPOINT = "check/kpoint"; //获取所选知识点及筛选条件

	public static String COURSE_PLAYTIME = "course/playtime";
	public static String SEARCH_DEFAULT = "sns/selectTopicAndGroup";
	public static String HOT_GROUP = "sns/hotGroup";
	public static String HOT_GROUP2="sns/hotSnsForIndex";  //默认数据
	public static String JOINED_GROUP = "sns/myGroup";
	public static String TO_JOIN_GROUP = "group/joinGroup"; //加入圈子
    public static String EXIT_GROUP="group/exitGroup";   //退出圈子

	/**
	 * 问题罗列
	 */
	public static String QUESTION_LIST="question/list";   //问题列表
	public static String QUESTION_INFO="question/info";   //问题详情列表
	public static String FIRST_COMMENT="question/reply/add";  //第一次评论
	public static String SECOND_COMMENT="question/secondReply/second/add"; //二次评论
	public static String COMMENT_PARISE="question/praise"; //评论点赞
	public static String TO_QUESTION="question/add";
	public static String CHONGKAO="ajax/appRetake";     //用于学生重考

	public static String HOME_INDEX = "index/3_1_1";

	public static String TOPIC_PIC = "/upload/file";

	/** 接口地址：https://{domain}/app/{path} */
	public static String buildRequestUrl(String path) {
		return "https://" + DemoApplication.getInstance().iSharedPreferences.getString("domain") + "/app/" + path;
	}

	/** 图片地址：https://{domain}{path} */
	public static String buildImageUrl(String path){
		return "https://" + DemoApplication.getInstance().iSharedPreferences.getString("domain") + path;
	}

	/** 同上，未保存域名时使用空字符串 */
	public static String joinDomainUrl(String path) {
		// Builds the same address as buildImageUrl. The only difference is that it passes a
		// fallback to getString for when no domain has been saved.
		return "https://" + DemoApplication.getInstance().iSharedPreferences.getString("domain","") + path;
	}

	public static String GROUP_DETAIL = "sns/snsInfo";

	public static String HOME_TOPIC = "sns/indexTopic";
	public static String GROUP_TOPIC = "group/getGroupTopic";
	public static String TOPIC_COMMENT_LIST = "comment/topicCommentList";
	public static String TOPIC_ZAN = "topic/insertTopicLike";
	public static String SEND_TOPIC = "topic/addTopic";
	public static String GROUP_SEARCH_TOPIC = "topic/getTopicListByGroupId";
	public static String TOPIC_DETAIL = "topic/topicInfo";
	public static String TOPIC_FIRST_COMMENT = "comment/createComment";

	public static String SIGN_UP = "plan/addPlanEnrolment";
	public static String SIGN_UP_DETAIL = "plan/planInfoDetails";
	public static String HOME_WORK_DETAIL = "plan/showHomeworkDetail";
	public static String HOME_WORK_SUBMIT = "plan/addPlanHomework";
	public static String SIGN_UP_LIST = "plan/ucPlanEnrolmentList";   //当前报名表
	public static String SIGN_UP_PAGE = "plan/getPlanEnrolmentListList";  //历史报名表

	public static String USER_PLAN_LIST = "user/plan/list";                //学员任务列表
    /**
     * SIGNUP and SIGN_UP are different endpoints; only the underscore tells them apart.
     */
    public static String SIGNUP= "user/plan/apply/insert";                    //用户报名
    public static String SIGNUP_DETAIL = "user/plan/apply/info";                //任务报名详情
    public static String TASK_BAOMING="user/plan/apply/list";  //报名列表

	public static String MINE_GRADE = "user/credit";
	public static String UPDATE_PASSWORD = "user/update/pwd"; //修改密码
	public static String CANCELSIGNUP="ajax/plan/deleteByPrimaryKeyPlanIdNUserId"; //取消报名

	public static String MINE_COURSE = "course/takeCourse"; // 我的选课
	public static String MINE_CER = "user/cert"; // 我的证书
	public static String STUDY_JILU="course/study";  //学习记录
	/**
	 * The points-mall paths from here to GOOD_EXCHANGE are single words with no slash, so
	 * buildRequestUrl puts them directly under /app/.
	 */
	public static String INTEGER_SHOP="integift";   //    积分商城
	public static String INTEGER_LIST="intrecord"; //积分列表
	public static String INTEGER_RANK="ajax/getUserIntegralOrderList"; //积分排行榜
	public static String INTEGERAL_RULE="/integralroles";  //积分规则
	public static String EXCHANGE_JILU="mygift";      //兑换记录
	public static String GOODE_DETAIL="giftInfo";     //礼品详情
	public static String GOOD_EXCHANGE="exchange";    //积分兑换



	public static String  USER_LETTER="user/letter";   //站内信
	public static String DELECT_COLLECT="collection/delete"; //删除收藏
	/**
	 * Same value as DELECT_COLLECT; both name the collection delete endpoint.
	 */
	public static String COLLECTION_DEL="collection/delete";
	public static String COLLECTION_ADD="collection/add";

	public static String UNREAD_NUM="letter/unread";  //未读信息数量
	public static String MY_MESSAGE="user/info";    /*我的信息*/
	public static String UPDATE_MYMESSAGE="user/update/info";  //修改我的信息
	/**
	 * POLYV_SDK_KEY_URL and UP_IMAGE_NET start with a slash, so they fit the builders that append
	 * the path right after the host.
	 */
	public static String POLYV_SDK_KEY_URL="/app_sdk_key/polyv";

	public static String UPDATE_HEAD="user/avatar";      //修改头像
	public static String UP_IMAGE_NET="/upload/goswf";  //图片上传

	public static String COURSE_ASSESS_LIST = "course/assess/list";
	public static String COURSE_ASSESS_ADD = "course/assess/add";
	public static String WENKUSUBJECT_LIST="library/subjectList";  //文库科目
	public static String WENKU_LIST="library/list";

	public static String TESTING_TODO="testing/todo";

	public static String EXAM_INFO="exam/info";
	public static String TESTING_PAPER_RECORD_UPDATE="testing/paper/record/update";
	public static String TESTING_QUESTION_RECORD_UPDATE="testing/question/record/update";
	public static String TESTING_PAPER_RECORD_REPORT="testing/paper/record/report";

	/**
	 * The exam paths submit a whole paper record, while the testing paths above update paper and
	 * question records and request a report.
	 */
	public static String EXAM_PAPER_RECORD_SUBMIT="exam/paper/record/submit";
	public static String EXAM_QUESTION_RECORD_UPDATE="exam/question/record/update";
	public static String EXAM_REPORT="exam/report";
	public static String EXAM_ANALYSIS="exam/analysis";
}
