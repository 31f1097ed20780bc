/*
 * Declares twenty-six getters, one for each business-object interface of this package.
 * IAdvPlaceBo, IAdvsBo, IDatatablebizBo, IDatatabledetailBo and IDatatablesBo declare CRUD and
 * paged-query methods; the other twenty-one interfaces declare no methods, so their getters return
 * objects with nothing to call.
 */
package com.cyvolio.common.bo;

/**
 * 所有BO的统一入口
 */
public interface IBoFactory {

	IUtilBo getUtilBo();

	IFunctionsBo getFunctionsBo();

	IFunctionlogsBo getFunctionlogsBo();

	ILibClassDBo getLibClassDBo();

	ILibClassMBo getLibClassMBo();

	ILibConfigBo getLibConfigBo();

	IMenusBo getMenusBo();

	IRoleRightsBo getRoleRightsBo();

	IRolesBo getRolesBo();

	IUsersBo getUsersBo();

	IUserToRoleBo getUserToRoleBo();

	IPlusOperationBo getPlusOperationBo();

	IDatatablebizBo getDatatablebizBo();

	IDatatabledetailBo getDatatabledetailBo();

	IUsertobiznoBo getUsertobiznoBo();

	IUsertofunctionBo getUsertofunctionBo();

	IDatatablesBo getDatatablesBo();

	IAdvPlaceBo getAdvPlaceBo();

	IAdvsBo getAdvsBo();

	IUsertomailclassBo getUsertomailclassBo();

	IPlacardsBo getPlacardsBo();

	IPlacardclassBo getPlacardclassBo();

	IMailclassBo getMailclassBo();

	IMailinfoBo getMailinfoBo();

	IMailsendtempBo getMailsendtempBo();

	IUseronlineBo getUseronlineBo();
}
