/*
 * Turns a brand-category response into a three-level tree held in the shared
 * BrandTypeSelectCacheBean singleton, and finds second-level nodes in that tree by id.
 * parseBrandTypeData clears the cache before checking the response, so a failed response leaves
 * the cache empty. It must run before findCurrentLevel2ModelById can find anything. Each
 * third-level node gets a comma-joined request id built from its mapping source categories. Each
 * second-level node whose children yield any such ids also gets an extra leading entry that joins
 * all of those ids.
 */
package com.jalsalia.vsmei.search.control;

import com.jalsalia.vsmei.base.model.BusinessResult;
import com.jalsalia.vsmei.search.model.cachebean.BrandTypeSelectCacheBean;
import com.jalsalia.vsmei.search.model.entity.TypeSelectLevelOneModel;
import com.jalsalia.vsmei.search.model.entity.TypeSelectLevelThreeModel;
import com.jalsalia.vsmei.search.model.entity.TypeSelectLevelTwoModel;
import com.jalsalia.vsmei.search.model.response.BrandTypeDataResponse;

import java.util.List;

public class BrandSearchController {

	/**
	 * 
	 * @description 处理品牌搜索分类信息
	 * @param brandTypeDataResponse
	 */
	public static BusinessResult parseBrandTypeData(BrandTypeDataResponse brandTypeDataResponse) {
		BusinessResult result = new BusinessResult();
		BrandTypeSelectCacheBean brandTypeSelectCacheBean = BrandTypeSelectCacheBean.getInstance();
		// 清空老数据
		brandTypeSelectCacheBean.clean();
		// A non-200 code and a list of fewer than five top-level entries both fail with the same
		// error text, and in both cases the cache is already cleared.
		if (brandTypeDataResponse.code != 200) {
			result.isSuccess = false;
			result.errorString = "\u54c1\u724c\u5206\u7c7b\u83b7\u53d6\u5931\u8d25";
			return result;
		}
		if (brandTypeDataResponse.data != null && brandTypeDataResponse.data.size() >= 5) {
			int level1ItemSize = brandTypeDataResponse.data.size();
			// Only the first five top-level entries are kept; for example, eight entries yield
			// five level-one models.
			for (int i = 0; i < level1ItemSize && i < 5; i++) {
				BrandTypeDataResponse.DataEntity level1Entity = brandTypeDataResponse.data.get(i);
				// 根据item获取model，并赋值
				TypeSelectLevelOneModel levelOneModel = new TypeSelectLevelOneModel();
				// The model is added to the cache before its fields are filled, so the later
				// assignments show up on the cached object.
				brandTypeSelectCacheBean.levelOneModels.add(levelOneModel);
				levelOneModel.name = level1Entity.name;
				if (level1Entity.children != null) {
					int level2ItemSize = level1Entity.children.size();
					for (int j = 0; j < level2ItemSize; j++) {
						BrandTypeDataResponse.Level2ChildrenEntity level2ChildrenEntity = level1Entity.children.get(j);
						TypeSelectLevelTwoModel levelTwoModel = new TypeSelectLevelTwoModel();
						levelOneModel.typeSelectLevelTwoModels.add(levelTwoModel);
						levelTwoModel.id = level2ChildrenEntity.categoryId;
						levelTwoModel.name = level2ChildrenEntity.name;
						// 获取第二级别的所有id用于“全部”的id
						StringBuilder level2Ids = new StringBuilder();

						if (level2ChildrenEntity.children != null) {
							int level3ItemSize = level2ChildrenEntity.children.size();
							for (int k = 0; k < level3ItemSize; k++) {
								BrandTypeDataResponse.Level3ChildrenEntity level3ChildrenEntity = level2ChildrenEntity.children.get(k);
								TypeSelectLevelThreeModel levelThreeModel = new TypeSelectLevelThreeModel();
								levelTwoModel.typeSelectLevelThreeModels.add(levelThreeModel);
								levelThreeModel.name = level3ChildrenEntity.name;
								levelThreeModel.id = level3ChildrenEntity.categoryId;
								StringBuilder level3Ids = new StringBuilder();
								if (level3ChildrenEntity.mapping != null) {
									int mappingSize = level3ChildrenEntity.mapping.size();
									for (int m = 0; m < mappingSize; m++) {
										BrandTypeDataResponse.MappingEntity mappingEntity = level3ChildrenEntity.mapping.get(m);
										if (mappingEntity.sourcecategory != null) {
											// For example, mappings with source ids 11 and 12
											// build "11,12,", which the trim below turns into
											// "11,12". Mappings without a sourcecategory are
											// skipped.
											level3Ids.append(mappingEntity.sourcecategory.categoryId + "" + ",");
										}
									}
								}
								if (level3Ids.length() != 0) {
									// 去掉最后一位","
									level3Ids.setLength(level3Ids.length() - 1);
								}
								levelThreeModel.idForRequest = level3Ids.toString();
								// A child with an empty request id adds nothing here. For example,
								// children with ids "11,12" and "13" make level2Ids "11,12,13"
								// once trimmed.
								if (levelThreeModel.idForRequest.length() != 0) {
									level2Ids.append(levelThreeModel.idForRequest + ",");
								}
							}
						}
						if (level2Ids.length() != 0) {
							// 去掉最后一位","
							level2Ids.setLength(level2Ids.length() - 1);

							// The extra entry is given only a name and a request id, and it is
							// inserted at index 0, ahead of the real third-level entries.
							TypeSelectLevelThreeModel levelThreeModel = new TypeSelectLevelThreeModel();
							levelThreeModel.name = "\u5168\u90e8";
							levelThreeModel.idForRequest = level2Ids.toString();
							levelTwoModel.typeSelectLevelThreeModels.add(0, levelThreeModel);
						}
					}
				}
			}
		} else {
			result.isSuccess = false;
			result.errorString = "\u54c1\u724c\u5206\u7c7b\u83b7\u53d6\u5931\u8d25";
			return result;
		}
		return result;
	}

	/**
	 * 根据id来查找TypeSelectLevelTwoModel（二级分类）对象，如果没找到返回null
	 * 
	 * @param levelId
	 * @return
	 */
	public static TypeSelectLevelTwoModel findCurrentLevel2ModelById(String levelId) {

		TypeSelectLevelTwoModel levelTwoModel = null;
		int id;
		try {
			// A null or non-numeric id throws here, so the method returns null without searching.
			id = Integer.parseInt(levelId);
		} catch (Exception e) {
			return levelTwoModel;
		}

		BrandTypeSelectCacheBean brandTypeSelectCacheBean = BrandTypeSelectCacheBean
				.getInstance();
		if (brandTypeSelectCacheBean.levelOneModels != null) {
			List<TypeSelectLevelOneModel> levelOneModels = null;
			levelOneModels = brandTypeSelectCacheBean.levelOneModels;
			for (TypeSelectLevelOneModel levelOneModel : levelOneModels) {
				if (levelOneModel.typeSelectLevelTwoModels != null) {
					List<TypeSelectLevelTwoModel> secondLevelModels = levelOneModel.typeSelectLevelTwoModels;
					for (TypeSelectLevelTwoModel levelTwoModelTemp : secondLevelModels) {
						// A second-level node without third-level children is skipped even when
						// its own id matches.
						if (levelTwoModelTemp.typeSelectLevelThreeModels == null
								|| levelTwoModelTemp.typeSelectLevelThreeModels.size() == 0) {// 没有三级分类
							continue;
						}
						if (levelTwoModelTemp.id==id) {
							levelTwoModel = levelTwoModelTemp;
							return levelTwoModel;
						}
						List<TypeSelectLevelThreeModel> thirdLevelModels = levelTwoModelTemp.typeSelectLevelThreeModels;
						// A match on a child's id returns that child's second-level parent, and
						// the first match in tree order wins.
						for (TypeSelectLevelThreeModel levelThreeModel : thirdLevelModels) {
							if (levelThreeModel.id==id) {
								levelTwoModel = levelTwoModelTemp;
								return levelTwoModel;
							}
						}
					}
				}
			}
		}
		return levelTwoModel;
	}
}
