package com.cyvolio.common.bo;

/**
 * No member of it is called anywhere yet; BoFactoryImpl hands out its bean.
 */
public interface IPlusOperationBo {

}
