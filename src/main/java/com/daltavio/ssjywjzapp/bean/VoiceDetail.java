/*
 * Holds the data of one goods detail as plain objects: an int status and a single ListBean record.
 * That record carries one RandomLyGoodsCategoryPicBean, one LyExpertsBean, and lists of
 * PayoutTypeListBean, LyGoodsCategoryPicListBean and RandomThreeLyGoodsBean entries. Every method
 * is a getter that returns its field as stored or a setter that overwrites it, with no validation,
 * defaulting or copying, so calls need no particular order and a field never set reads back as 0,
 * 0.0 or null. The same names carry different Java types across classes (PayType, PayPrice, Sort,
 * TitlePic), so readers must know which class a value came from.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

/**
 * Top-level holder pairing an int status with one ListBean. Both start as 0 and null, and nothing
 * here checks that the status and the record agree, so a caller reading getList() must handle null
 * when the record was never set.
 */
public class VoiceDetail {

	/**
	 * Plain int with no range check; an absent value reads back as 0, which cannot be told apart
	 * from a stored 0 here.
	 */
	private int status;
	/**
	 * Despite the name, this is a single ListBean object, not a collection; code that wants to
	 * iterate must go through ListBean's own list fields instead.
	 */
	private ListBean list;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public ListBean getList() {
		return list;
	}

	/**
	 * Replaces the whole record reference; the previous ListBean is neither merged with the new
	 * one nor copied.
	 */
	public void setList(ListBean list) {
		this.list = list;
	}

	/**
	 * One goods record. Counters and flags are int or double, while several fields are typed
	 * Object, so whatever value is assigned to them is kept unconverted and callers must check its
	 * runtime type before casting.
	 */
	public static class ListBean {

		private String Id;
		private String GoodsName;
		private String GoodsInfo;
		/**
		 * Object-typed fields such as this one accept any value, and their getters return it
		 * exactly as stored, so a String, a map or null are all possible and must be tested before
		 * use.
		 */
		private Object GraphicDetails;
		private String GoodsUrl;
		private String KeyWords;
		private Object ExchangeRules;
		/**
		 * The counters from here through UserLimitNumber are ints; a setter stores negative or
		 * very large values as given, and nothing above Integer.MAX_VALUE can be held.
		 */
		private int BrowseNumber;
		private int LikeNumber;
		private int UnLikeNumber;
		private int CommentNumber;
		private int SalesVolume;
		private int Stock;
		/**
		 * The Is* fields are ints, not booleans: nothing here limits them to two values, so tests
		 * should compare against the exact expected number rather than assume only 0 and 1 occur.
		 */
		private int IsSale;
		private int IsFreePostage;
		private int IsNew;
		/**
		 * IsPayed exists here but not in RandomThreeLyGoodsBean, so code copying one type into the
		 * other has no field to put it in.
		 */
		private int IsPayed;
		private int IsRecommend;
		private int IsShow;
		private int DayLimitNumber;
		private int UserLimitNumber;
		/**
		 * Postage and Price are doubles while PayPrice below is a float; mixing them in one sum
		 * widens the float, and a float holds most decimals only approximately, e.g. 0.1f widens
		 * to about 0.10000000149.
		 */
		private double Postage;
		private int IsMerge;
		private int ParcelSpace;
		private double Price;
		private int GiveScore;
		private Object GoodsProperty;
		/**
		 * Sort is an Object here but a plain int in the picture and payout beans, so a sort key
		 * read from this record needs a cast or conversion first.
		 */
		private Object Sort;
		/**
		 * ShowTimeStart is a String but ShowTimeEnd is an Object, so the two ends of the same
		 * window need different handling when read.
		 */
		private String ShowTimeStart;
		private Object ShowTimeEnd;
		private String CreateUser;
		private String CreateTime;
		private String LastEditTime;
		/**
		 * MainCategoryId and GoodsCategoryId are separate Strings; nothing here checks that the
		 * category ids held by the nested picture beans match either of them.
		 */
		private String MainCategoryId;
		private String GoodsCategoryId;
		private Object SellerId;
		private String ExpertId;
		private Object BrandsId;
		private String ApplyExplain;
		private Object GoodsIdPic;
		private Object GoodsPic;
		private String TitlePic;
		private Object BignewsPic;
		private Object PayType;
		/**
		 * PayPrice is a float and Score an int, yet their getters return Object; see getPayPrice
		 * and getScore.
		 */
		private float PayPrice;
		private int Score;
		private String DBName;
		/**
		 * Nested records: one RandomLyGoodsCategoryPicBean, one LyExpertsBean and three lists.
		 * Each starts as null, and an empty list and a never-set list are different states that a
		 * reader must tell apart.
		 */
		private RandomLyGoodsCategoryPicBean RandomLyGoodsCategoryPic;
		private LyExpertsBean LyExperts;
		private List<PayoutTypeListBean> PayoutTypeList;
		private List<LyGoodsCategoryPicListBean> LyGoodsCategoryPicList;
		private List<RandomThreeLyGoodsBean> RandomThreeLyGoods;

		public String getId() {
			return Id;
		}

		public void setId(String Id) {
			this.Id = Id;
		}

		public String getGoodsName() {
			return GoodsName;
		}

		public void setGoodsName(String GoodsName) {
			this.GoodsName = GoodsName;
		}

		public String getGoodsInfo() {
			return GoodsInfo;
		}

		public void setGoodsInfo(String GoodsInfo) {
			this.GoodsInfo = GoodsInfo;
		}

		public Object getGraphicDetails() {
			return GraphicDetails;
		}

		public void setGraphicDetails(Object GraphicDetails) {
			this.GraphicDetails = GraphicDetails;
		}

		public String getGoodsUrl() {
			return GoodsUrl;
		}

		public void setGoodsUrl(String GoodsUrl) {
			this.GoodsUrl = GoodsUrl;
		}

		public String getKeyWords() {
			return KeyWords;
		}

		public void setKeyWords(String KeyWords) {
			this.KeyWords = KeyWords;
		}

		public Object getExchangeRules() {
			return ExchangeRules;
		}

		public void setExchangeRules(Object ExchangeRules) {
			this.ExchangeRules = ExchangeRules;
		}

		public int getBrowseNumber() {
			return BrowseNumber;
		}

		public void setBrowseNumber(int BrowseNumber) {
			this.BrowseNumber = BrowseNumber;
		}

		public int getLikeNumber() {
			return LikeNumber;
		}

		public void setLikeNumber(int LikeNumber) {
			this.LikeNumber = LikeNumber;
		}

		public int getUnLikeNumber() {
			return UnLikeNumber;
		}

		public void setUnLikeNumber(int UnLikeNumber) {
			this.UnLikeNumber = UnLikeNumber;
		}

		public int getCommentNumber() {
			return CommentNumber;
		}

		public void setCommentNumber(int CommentNumber) {
			this.CommentNumber = CommentNumber;
		}

		public int getSalesVolume() {
			return SalesVolume;
		}

		public void setSalesVolume(int SalesVolume) {
			this.SalesVolume = SalesVolume;
		}

		public int getStock() {
			return Stock;
		}

		public void setStock(int Stock) {
			this.Stock = Stock;
		}

		public int getIsSale() {
			return IsSale;
		}

		public void setIsSale(int IsSale) {
			this.IsSale = IsSale;
		}

		public int getIsFreePostage() {
			return IsFreePostage;
		}

		public void setIsFreePostage(int IsFreePostage) {
			this.IsFreePostage = IsFreePostage;
		}

		public int getIsNew() {
			return IsNew;
		}

		public void setIsNew(int IsNew) {
			this.IsNew = IsNew;
		}

		public int getIsPayed() {
			return IsPayed;
		}

		/**
		 * The parameter is spelled isPayed with a lower-case i, so the bare IsPayed on the left
		 * names the field; renaming the parameter to IsPayed would make this line assign the
		 * parameter to itself and leave the field unchanged.
		 */
		public void setIsPayed(int isPayed) {
			IsPayed = isPayed;
		}

		public int getIsRecommend() {
			return IsRecommend;
		}

		public void setIsRecommend(int IsRecommend) {
			this.IsRecommend = IsRecommend;
		}

		public int getIsShow() {
			return IsShow;
		}

		public void setIsShow(int IsShow) {
			this.IsShow = IsShow;
		}

		public int getDayLimitNumber() {
			return DayLimitNumber;
		}

		public void setDayLimitNumber(int DayLimitNumber) {
			this.DayLimitNumber = DayLimitNumber;
		}

		public int getUserLimitNumber() {
			return UserLimitNumber;
		}

		public void setUserLimitNumber(int UserLimitNumber) {
			this.UserLimitNumber = UserLimitNumber;
		}

		public double getPostage() {
			return Postage;
		}

		public void setPostage(double Postage) {
			this.Postage = Postage;
		}

		public int getIsMerge() {
			return IsMerge;
		}

		public void setIsMerge(int IsMerge) {
			this.IsMerge = IsMerge;
		}

		public int getParcelSpace() {
			return ParcelSpace;
		}

		public void setParcelSpace(int ParcelSpace) {
			this.ParcelSpace = ParcelSpace;
		}

		public double getPrice() {
			return Price;
		}

		public void setPrice(double Price) {
			this.Price = Price;
		}

		public int getGiveScore() {
			return GiveScore;
		}

		public void setGiveScore(int GiveScore) {
			this.GiveScore = GiveScore;
		}

		public Object getGoodsProperty() {
			return GoodsProperty;
		}

		public void setGoodsProperty(Object GoodsProperty) {
			this.GoodsProperty = GoodsProperty;
		}

		public Object getSort() {
			return Sort;
		}

		public void setSort(Object Sort) {
			this.Sort = Sort;
		}

		public String getShowTimeStart() {
			return ShowTimeStart;
		}

		public void setShowTimeStart(String ShowTimeStart) {
			this.ShowTimeStart = ShowTimeStart;
		}

		public Object getShowTimeEnd() {
			return ShowTimeEnd;
		}

		public void setShowTimeEnd(Object ShowTimeEnd) {
			this.ShowTimeEnd = ShowTimeEnd;
		}

		public String getCreateUser() {
			return CreateUser;
		}

		public void setCreateUser(String CreateUser) {
			this.CreateUser = CreateUser;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String CreateTime) {
			this.CreateTime = CreateTime;
		}

		public String getLastEditTime() {
			return LastEditTime;
		}

		public void setLastEditTime(String LastEditTime) {
			this.LastEditTime = LastEditTime;
		}

		public String getMainCategoryId() {
			return MainCategoryId;
		}

		public void setMainCategoryId(String MainCategoryId) {
			this.MainCategoryId = MainCategoryId;
		}

		public String getGoodsCategoryId() {
			return GoodsCategoryId;
		}

		public void setGoodsCategoryId(String GoodsCategoryId) {
			this.GoodsCategoryId = GoodsCategoryId;
		}

		public Object getSellerId() {
			return SellerId;
		}

		public void setSellerId(Object SellerId) {
			this.SellerId = SellerId;
		}

		public String getExpertId() {
			return ExpertId;
		}

		public void setExpertId(String ExpertId) {
			this.ExpertId = ExpertId;
		}

		public Object getBrandsId() {
			return BrandsId;
		}

		public void setBrandsId(Object BrandsId) {
			this.BrandsId = BrandsId;
		}

		public String getApplyExplain() {
			return ApplyExplain;
		}

		public void setApplyExplain(String ApplyExplain) {
			this.ApplyExplain = ApplyExplain;
		}

		public Object getGoodsIdPic() {
			return GoodsIdPic;
		}

		public void setGoodsIdPic(Object GoodsIdPic) {
			this.GoodsIdPic = GoodsIdPic;
		}

		public Object getGoodsPic() {
			return GoodsPic;
		}

		public void setGoodsPic(Object GoodsPic) {
			this.GoodsPic = GoodsPic;
		}

		public String getTitlePic() {
			return TitlePic;
		}

		public void setTitlePic(String TitlePic) {
			this.TitlePic = TitlePic;
		}

		public Object getBignewsPic() {
			return BignewsPic;
		}

		public void setBignewsPic(Object BignewsPic) {
			this.BignewsPic = BignewsPic;
		}

		public Object getPayType() {
			return PayType;
		}

		public void setPayType(Object PayType) {
			this.PayType = PayType;
		}

		/**
		 * Returns the float field boxed as a Float but typed as Object, so a caller must cast to
		 * Float or Number before arithmetic, e.g. setPayPrice(9.5f) then ((Float) getPayPrice())
		 * gives 9.5; casting to Double instead throws ClassCastException.
		 */
		public Object getPayPrice() {
			return PayPrice;
		}

		public void setPayPrice(float PayPrice) {
			this.PayPrice = PayPrice;
		}

		/**
		 * Returns the int field boxed as an Integer behind an Object type, so setScore(30) reads
		 * back as Integer 30; compare with equals or unbox, since == on two boxed values compares
		 * references.
		 */
		public Object getScore() {
			return Score;
		}

		public void setScore(int Score) {
			this.Score = Score;
		}

		public RandomLyGoodsCategoryPicBean getRandomLyGoodsCategoryPic() {
			return RandomLyGoodsCategoryPic;
		}

		public void setRandomLyGoodsCategoryPic(RandomLyGoodsCategoryPicBean RandomLyGoodsCategoryPic) {
			this.RandomLyGoodsCategoryPic = RandomLyGoodsCategoryPic;
		}

		public LyExpertsBean getLyExperts() {
			return LyExperts;
		}

		public void setLyExperts(LyExpertsBean LyExperts) {
			this.LyExperts = LyExperts;
		}

		public String getDBName() {
			return DBName;
		}

		public void setDBName(String DBName) {
			this.DBName = DBName;
		}

		/**
		 * Returns the stored list itself, not a copy, so adding to or clearing the result changes
		 * this bean; it is null until setPayoutTypeList is called.
		 */
		public List<PayoutTypeListBean> getPayoutTypeList() {
			return PayoutTypeList;
		}

		/**
		 * Keeps the caller's list reference, so later changes the caller makes to that list show
		 * through this bean too; the same holds for the other two list setters.
		 */
		public void setPayoutTypeList(List<PayoutTypeListBean> PayoutTypeList) {
			this.PayoutTypeList = PayoutTypeList;
		}

		public List<LyGoodsCategoryPicListBean> getLyGoodsCategoryPicList() {
			return LyGoodsCategoryPicList;
		}

		public void setLyGoodsCategoryPicList(List<LyGoodsCategoryPicListBean> LyGoodsCategoryPicList) {
			this.LyGoodsCategoryPicList = LyGoodsCategoryPicList;
		}

		public List<RandomThreeLyGoodsBean> getRandomThreeLyGoods() {
			return RandomThreeLyGoods;
		}

		public void setRandomThreeLyGoods(List<RandomThreeLyGoodsBean> RandomThreeLyGoods) {
			this.RandomThreeLyGoods = RandomThreeLyGoods;
		}

		/**
		 * Single picture entry tied to a goods category. It has the same fields as
		 * LyGoodsCategoryPicListBean, but the two are distinct types, so an instance of one cannot
		 * be used where the other is expected without copying each field.
		 */
		public static class RandomLyGoodsCategoryPicBean {

			private String Id;
			private String GoodsCategoryId;
			private String PicPath;
			private int PicType;
			private String JumpUrl;
			/**
			 * IsJump, Sort and Status are plain ints here, so unlike ListBean's Sort, a sort key
			 * read from this class needs no cast; nothing limits IsJump to two values.
			 */
			private int IsJump;
			private int Sort;
			private int Status;
			private String DBName;

			public String getId() {
				return Id;
			}

			public void setId(String Id) {
				this.Id = Id;
			}

			public String getGoodsCategoryId() {
				return GoodsCategoryId;
			}

			public void setGoodsCategoryId(String GoodsCategoryId) {
				this.GoodsCategoryId = GoodsCategoryId;
			}

			public String getPicPath() {
				return PicPath;
			}

			public void setPicPath(String PicPath) {
				this.PicPath = PicPath;
			}

			public int getPicType() {
				return PicType;
			}

			public void setPicType(int PicType) {
				this.PicType = PicType;
			}

			public String getJumpUrl() {
				return JumpUrl;
			}

			public void setJumpUrl(String JumpUrl) {
				this.JumpUrl = JumpUrl;
			}

			public int getIsJump() {
				return IsJump;
			}

			public void setIsJump(int IsJump) {
				this.IsJump = IsJump;
			}

			public int getSort() {
				return Sort;
			}

			public void setSort(int Sort) {
				this.Sort = Sort;
			}

			public int getStatus() {
				return Status;
			}

			public void setStatus(int Status) {
				this.Status = Status;
			}

			public String getDBName() {
				return DBName;
			}

			public void setDBName(String DBName) {
				this.DBName = DBName;
			}
		}

		/**
		 * Profile of the linked expert, held as Strings plus an int status; ListBean keeps
		 * ExpertId separately, and nothing here checks that it matches this Id.
		 */
		public static class LyExpertsBean {

			private String Id;
			private String Name;
			private String Profile;
			private String HeadPic;
			private int Status;
			private String DBName;

			public String getId() {
				return Id;
			}

			public void setId(String Id) {
				this.Id = Id;
			}

			public String getName() {
				return Name;
			}

			public void setName(String Name) {
				this.Name = Name;
			}

			public String getProfile() {
				return Profile;
			}

			public void setProfile(String Profile) {
				this.Profile = Profile;
			}

			public String getHeadPic() {
				return HeadPic;
			}

			public void setHeadPic(String HeadPic) {
				this.HeadPic = HeadPic;
			}

			public int getStatus() {
				return Status;
			}

			public void setStatus(int Status) {
				this.Status = Status;
			}

			public String getDBName() {
				return DBName;
			}

			public void setDBName(String DBName) {
				this.DBName = DBName;
			}
		}

		/**
		 * One entry of ListBean's PayoutTypeList. Its PayType is an int and PayPrice a double,
		 * while ListBean keeps PayType as Object and PayPrice as float, so values moved between
		 * the two need explicit conversion.
		 */
		public static class PayoutTypeListBean {

			private String Id;
			private String GoodsId;
			private int PayType;
			private double PayPrice;
			private int Score;
			private int Status;
			private int Sort;
			private String DBName;

			public String getId() {
				return Id;
			}

			/**
			 * Setters in this class use lower-case parameter names, which lets them assign the
			 * capitalised fields without this; the names must stay different from the field names
			 * for the assignment to reach the field.
			 */
			public void setId(String id) {
				Id = id;
			}

			public String getGoodsId() {
				return GoodsId;
			}

			public void setGoodsId(String goodsId) {
				GoodsId = goodsId;
			}

			public int getPayType() {
				return PayType;
			}

			public void setPayType(int payType) {
				PayType = payType;
			}

			public double getPayPrice() {
				return PayPrice;
			}

			public void setPayPrice(double payPrice) {
				PayPrice = payPrice;
			}

			public int getScore() {
				return Score;
			}

			public void setScore(int score) {
				Score = score;
			}

			public int getStatus() {
				return Status;
			}

			public void setStatus(int status) {
				Status = status;
			}

			public int getSort() {
				return Sort;
			}

			public void setSort(int sort) {
				Sort = sort;
			}

			public String getDBName() {
				return DBName;
			}

			public void setDBName(String DBName) {
				this.DBName = DBName;
			}
		}

		/**
		 * Element type of ListBean's LyGoodsCategoryPicList; the list keeps whatever order it was
		 * built in, and no code here sorts it by the Sort field.
		 */
		public static class LyGoodsCategoryPicListBean {

			private String Id;
			private String GoodsCategoryId;
			private String PicPath;
			private int PicType;
			private String JumpUrl;
			private int IsJump;
			private int Sort;
			private int Status;
			private String DBName;

			public String getId() {
				return Id;
			}

			public void setId(String Id) {
				this.Id = Id;
			}

			public String getGoodsCategoryId() {
				return GoodsCategoryId;
			}

			public void setGoodsCategoryId(String GoodsCategoryId) {
				this.GoodsCategoryId = GoodsCategoryId;
			}

			public String getPicPath() {
				return PicPath;
			}

			public void setPicPath(String PicPath) {
				this.PicPath = PicPath;
			}

			public int getPicType() {
				return PicType;
			}

			public void setPicType(int PicType) {
				this.PicType = PicType;
			}

			public String getJumpUrl() {
				return JumpUrl;
			}

			public void setJumpUrl(String JumpUrl) {
				this.JumpUrl = JumpUrl;
			}

			public int getIsJump() {
				return IsJump;
			}

			public void setIsJump(int IsJump) {
				this.IsJump = IsJump;
			}

			public int getSort() {
				return Sort;
			}

			public void setSort(int Sort) {
				this.Sort = Sort;
			}

			public int getStatus() {
				return Status;
			}

			public void setStatus(int Status) {
				this.Status = Status;
			}

			public String getDBName() {
				return DBName;
			}

			public void setDBName(String DBName) {
				this.DBName = DBName;
			}
		}

		/**
		 * Element type of RandomThreeLyGoods. It repeats ListBean's fields without IsPayed and
		 * types TitlePic and every nested record as Object, so nested data in these items is not
		 * available as typed beans. Nothing here limits how many items the list holds.
		 */
		public static class RandomThreeLyGoodsBean {

			private String Id;
			private String GoodsName;
			private String GoodsInfo;
			private Object GraphicDetails;
			private String GoodsUrl;
			private String KeyWords;
			private Object ExchangeRules;
			private int BrowseNumber;
			private int LikeNumber;
			private int UnLikeNumber;
			private int CommentNumber;
			private int SalesVolume;
			private int Stock;
			private int IsSale;
			private int IsFreePostage;
			private int IsNew;
			private int IsRecommend;
			private int IsShow;
			private int DayLimitNumber;
			private int UserLimitNumber;
			private double Postage;
			private int IsMerge;
			private int ParcelSpace;
			private double Price;
			private int GiveScore;
			private Object GoodsProperty;
			private Object Sort;
			private String ShowTimeStart;
			private Object ShowTimeEnd;
			private String CreateUser;
			private String CreateTime;
			private String LastEditTime;
			private String MainCategoryId;
			private String GoodsCategoryId;
			private Object SellerId;
			private String ExpertId;
			private Object BrandsId;
			private String ApplyExplain;
			private Object GoodsIdPic;
			private Object GoodsPic;
			/**
			 * TitlePic is an Object here but a String in ListBean, so reading it as text needs a
			 * type check first.
			 */
			private Object TitlePic;
			private Object BignewsPic;
			private Object PayType;
			private float PayPrice;
			/**
			 * The nested fields from here on are Object, though ListBean gives the same names
			 * proper types; storing a RandomLyGoodsCategoryPicBean works, but reading it back
			 * needs a cast that throws ClassCastException if some other type was stored.
			 */
			private Object RandomLyGoodsCategoryPic;
			private Object LyExperts;
			private int Score;
			private String DBName;
			private Object PayoutTypeList;
			private Object LyGoodsCategoryPicList;
			private Object RandomThreeLyGoods;

			public String getId() {
				return Id;
			}

			public void setId(String Id) {
				this.Id = Id;
			}

			public String getGoodsName() {
				return GoodsName;
			}

			public void setGoodsName(String GoodsName) {
				this.GoodsName = GoodsName;
			}

			public String getGoodsInfo() {
				return GoodsInfo;
			}

			public void setGoodsInfo(String GoodsInfo) {
				this.GoodsInfo = GoodsInfo;
			}

			public Object getGraphicDetails() {
				return GraphicDetails;
			}

			public void setGraphicDetails(Object GraphicDetails) {
				this.GraphicDetails = GraphicDetails;
			}

			public String getGoodsUrl() {
				return GoodsUrl;
			}

			public void setGoodsUrl(String GoodsUrl) {
				this.GoodsUrl = GoodsUrl;
			}

			public String getKeyWords() {
				return KeyWords;
			}

			public void setKeyWords(String KeyWords) {
				this.KeyWords = KeyWords;
			}

			public Object getExchangeRules() {
				return ExchangeRules;
			}

			public void setExchangeRules(Object ExchangeRules) {
				this.ExchangeRules = ExchangeRules;
			}

			public int getBrowseNumber() {
				return BrowseNumber;
			}

			public void setBrowseNumber(int BrowseNumber) {
				this.BrowseNumber = BrowseNumber;
			}

			public int getLikeNumber() {
				return LikeNumber;
			}

			public void setLikeNumber(int LikeNumber) {
				this.LikeNumber = LikeNumber;
			}

			public int getUnLikeNumber() {
				return UnLikeNumber;
			}

			public void setUnLikeNumber(int UnLikeNumber) {
				this.UnLikeNumber = UnLikeNumber;
			}

			public int getCommentNumber() {
				return CommentNumber;
			}

			public void setCommentNumber(int CommentNumber) {
				this.CommentNumber = CommentNumber;
			}

			public int getSalesVolume() {
				return SalesVolume;
			}

			public void setSalesVolume(int SalesVolume) {
				this.SalesVolume = SalesVolume;
			}

			public int getStock() {
				return Stock;
			}

			public void setStock(int Stock) {
				this.Stock = Stock;
			}

			public int getIsSale() {
				return IsSale;
			}

			public void setIsSale(int IsSale) {
				this.IsSale = IsSale;
			}

			public int getIsFreePostage() {
				return IsFreePostage;
			}

			public void setIsFreePostage(int IsFreePostage) {
				this.IsFreePostage = IsFreePostage;
			}

			public int getIsNew() {
				return IsNew;
			}

			public void setIsNew(int IsNew) {
				this.IsNew = IsNew;
			}

			public int getIsRecommend() {
				return IsRecommend;
			}

			public void setIsRecommend(int IsRecommend) {
				this.IsRecommend = IsRecommend;
			}

			public int getIsShow() {
				return IsShow;
			}

			public void setIsShow(int IsShow) {
				this.IsShow = IsShow;
			}

			public int getDayLimitNumber() {
				return DayLimitNumber;
			}

			public void setDayLimitNumber(int DayLimitNumber) {
				this.DayLimitNumber = DayLimitNumber;
			}

			public int getUserLimitNumber() {
				return UserLimitNumber;
			}

			public void setUserLimitNumber(int UserLimitNumber) {
				this.UserLimitNumber = UserLimitNumber;
			}

			public double getPostage() {
				return Postage;
			}

			public void setPostage(double Postage) {
				this.Postage = Postage;
			}

			public int getIsMerge() {
				return IsMerge;
			}

			public void setIsMerge(int IsMerge) {
				this.IsMerge = IsMerge;
			}

			public int getParcelSpace() {
				return ParcelSpace;
			}

			public void setParcelSpace(int ParcelSpace) {
				this.ParcelSpace = ParcelSpace;
			}

			public double getPrice() {
				return Price;
			}

			public void setPrice(double Price) {
				this.Price = Price;
			}

			public int getGiveScore() {
				return GiveScore;
			}

			public void setGiveScore(int GiveScore) {
				this.GiveScore = GiveScore;
			}

			public Object getGoodsProperty() {
				return GoodsProperty;
			}

			public void setGoodsProperty(Object GoodsProperty) {
				this.GoodsProperty = GoodsProperty;
			}

			/**
			 * Returns Sort as an Object, unlike the int Sort of the picture beans, so ordering
			 * these items needs a cast or conversion for each one.
			 */
			public Object getSort() {
				return Sort;
			}

			public void setSort(Object Sort) {
				this.Sort = Sort;
			}

			public String getShowTimeStart() {
				return ShowTimeStart;
			}

			public void setShowTimeStart(String ShowTimeStart) {
				this.ShowTimeStart = ShowTimeStart;
			}

			public Object getShowTimeEnd() {
				return ShowTimeEnd;
			}

			public void setShowTimeEnd(Object ShowTimeEnd) {
				this.ShowTimeEnd = ShowTimeEnd;
			}

			public String getCreateUser() {
				return CreateUser;
			}

			public void setCreateUser(String CreateUser) {
				this.CreateUser = CreateUser;
			}

			public String getCreateTime() {
				return CreateTime;
			}

			public void setCreateTime(String CreateTime) {
				this.CreateTime = CreateTime;
			}

			public String getLastEditTime() {
				return LastEditTime;
			}

			public void setLastEditTime(String LastEditTime) {
				this.LastEditTime = LastEditTime;
			}

			public String getMainCategoryId() {
				return MainCategoryId;
			}

			public void setMainCategoryId(String MainCategoryId) {
				this.MainCategoryId = MainCategoryId;
			}

			public String getGoodsCategoryId() {
				return GoodsCategoryId;
			}

			public void setGoodsCategoryId(String GoodsCategoryId) {
				this.GoodsCategoryId = GoodsCategoryId;
			}

			public Object getSellerId() {
				return SellerId;
			}

			public void setSellerId(Object SellerId) {
				this.SellerId = SellerId;
			}

			public String getExpertId() {
				return ExpertId;
			}

			public void setExpertId(String ExpertId) {
				this.ExpertId = ExpertId;
			}

			public Object getBrandsId() {
				return BrandsId;
			}

			public void setBrandsId(Object BrandsId) {
				this.BrandsId = BrandsId;
			}

			public String getApplyExplain() {
				return ApplyExplain;
			}

			public void setApplyExplain(String ApplyExplain) {
				this.ApplyExplain = ApplyExplain;
			}

			public Object getGoodsIdPic() {
				return GoodsIdPic;
			}

			public void setGoodsIdPic(Object GoodsIdPic) {
				this.GoodsIdPic = GoodsIdPic;
			}

			public Object getGoodsPic() {
				return GoodsPic;
			}

			public void setGoodsPic(Object GoodsPic) {
				this.GoodsPic = GoodsPic;
			}

			public Object getTitlePic() {
				return TitlePic;
			}

			public void setTitlePic(Object TitlePic) {
				this.TitlePic = TitlePic;
			}

			public Object getBignewsPic() {
				return BignewsPic;
			}

			public void setBignewsPic(Object BignewsPic) {
				this.BignewsPic = BignewsPic;
			}

			public Object getPayType() {
				return PayType;
			}

			public void setPayType(Object PayType) {
				this.PayType = PayType;
			}

			/**
			 * Same boxing as ListBean.getPayPrice: the float comes back as a Float typed Object
			 * and must be cast before use.
			 */
			public Object getPayPrice() {
				return PayPrice;
			}

			public void setPayPrice(float PayPrice) {
				this.PayPrice = PayPrice;
			}

			public Object getRandomLyGoodsCategoryPic() {
				return RandomLyGoodsCategoryPic;
			}

			public void setRandomLyGoodsCategoryPic(Object RandomLyGoodsCategoryPic) {
				this.RandomLyGoodsCategoryPic = RandomLyGoodsCategoryPic;
			}

			public Object getLyExperts() {
				return LyExperts;
			}

			public void setLyExperts(Object LyExperts) {
				this.LyExperts = LyExperts;
			}

			/**
			 * Boxes the int Score to an Integer typed as Object, matching ListBean.getScore; unbox
			 * or use equals when comparing.
			 */
			public Object getScore() {
				return Score;
			}

			public void setScore(int Score) {
				this.Score = Score;
			}

			public String getDBName() {
				return DBName;
			}

			public void setDBName(String DBName) {
				this.DBName = DBName;
			}

			/**
			 * Returns the raw Object as stored, with no element type, so each element must be
			 * checked before use; the same applies to the two list-like getters below.
			 */
			public Object getPayoutTypeList() {
				return PayoutTypeList;
			}

			public void setPayoutTypeList(Object PayoutTypeList) {
				this.PayoutTypeList = PayoutTypeList;
			}

			public Object getLyGoodsCategoryPicList() {
				return LyGoodsCategoryPicList;
			}

			public void setLyGoodsCategoryPicList(Object LyGoodsCategoryPicList) {
				this.LyGoodsCategoryPicList = LyGoodsCategoryPicList;
			}

			public Object getRandomThreeLyGoods() {
				return RandomThreeLyGoods;
			}

			public void setRandomThreeLyGoods(Object RandomThreeLyGoods) {
				this.RandomThreeLyGoods = RandomThreeLyGoods;
			}
		}
	}
}
