package com.cyvolio.common.util;

import com.syriza.common.dao.vo.Page;

/**
 * 翻页参数（页号、每页条数），DAO按它分页；传null时不分页
 */
public class PagedFliper extends Page {

}
