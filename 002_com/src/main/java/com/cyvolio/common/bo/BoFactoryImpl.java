/*
 * Gathers business-object beans into one Spring component so callers can reach each BO through an
 * IBoFactory getter instead of injecting them one by one. Spring fills every field by type at
 * startup, and each getter returns that injected reference unchanged without creating anything.
 */
package com.cyvolio.common.bo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BoFactoryImpl extends BaseBo implements IBoFactory {

	@Autowired
	private IUtilBo utilBo;

	@Autowired
	private IFunctionsBo functionsBo;

	@Autowired
	private IFunctionlogsBo functionlogsBo;

	@Autowired
	private ILibClassDBo libClassDBo;

	@Autowired
	private ILibClassMBo libClassMBo;

	@Autowired
	private ILibConfigBo libConfigBo;

	@Autowired
	private IMenusBo menusBo;

	@Autowired
	private IRoleRightsBo roleRightsBo;

	@Autowired
	private IRolesBo rolesBo;

	@Autowired
	private IUsersBo usersBo;

	@Autowired
	private IUserToRoleBo userToRoleBo;

	@Autowired
	private IPlusOperationBo plusOperationBo;
	
	
	/**
	 * From here on the fields are public, so other code can read or reassign them directly as well
	 * as through the getters.
	 */
	@Autowired
	public IDatatablebizBo datatablebizBo;
	
	@Autowired
	public IDatatabledetailBo datatabledetailBo;
	
	@Autowired
	public IUsertobiznoBo usertobiznoBo;
	
	@Autowired
	public IUsertofunctionBo usertofunctionBo;
	
	@Autowired
	public IDatatablesBo datatablesBo;
	/**
	 * AdvPlaceBoImpl and AdvsBoImpl in this package are components implementing these two
	 * interfaces, as DatatablebizBoImpl, DatatabledetailBoImpl and DatatablesBoImpl are for fields
	 * above, so Spring can resolve them here.
	 */
	@Autowired
	public IAdvPlaceBo advPlaceBo;
	@Autowired
	public IAdvsBo advsBo;
	@Autowired
	public IUsertomailclassBo usertomailclassBo;
	@Autowired
	public IPlacardsBo placardsBo;
	@Autowired
	public IPlacardclassBo placardclassBo;
	@Autowired
	public IMailclassBo mailclassBo;
	@Autowired
	public IMailinfoBo mailinfoBo;
	@Autowired
	public IMailsendtempBo mailsendtempBo;
	@Autowired
	public IUseronlineBo useronlineBo;

	/**
	 * Each getter returns its field as is, so a public field reassigned elsewhere is what later
	 * getter calls return.
	 */
	@Override
	public IUtilBo getUtilBo() {
		return utilBo;
	}

	@Override
	public IFunctionsBo getFunctionsBo() {
		return functionsBo;
	}

	@Override
	public IFunctionlogsBo getFunctionlogsBo() {
		return functionlogsBo;
	}

	@Override
	public ILibClassDBo getLibClassDBo() {
		return libClassDBo;
	}

	@Override
	public ILibClassMBo getLibClassMBo() {
		return libClassMBo;
	}

	@Override
	public ILibConfigBo getLibConfigBo() {
		return libConfigBo;
	}

	@Override
	public IMenusBo getMenusBo() {
		return menusBo;
	}

	@Override
	public IRoleRightsBo getRoleRightsBo() {
		return roleRightsBo;
	}

	@Override
	public IRolesBo getRolesBo() {
		return rolesBo;
	}

	@Override
	public IUsersBo getUsersBo() {
		return usersBo;
	}
	
	@Override
	public IUserToRoleBo getUserToRoleBo(){
		return userToRoleBo;
	}

	@Override
	public IPlusOperationBo getPlusOperationBo() {
		return plusOperationBo;
	}

	@Override
	public IDatatablebizBo getDatatablebizBo() {
		return datatablebizBo;
	}

	@Override
	public IDatatabledetailBo getDatatabledetailBo() {
		return datatabledetailBo;
	}

	@Override
	public IUsertobiznoBo getUsertobiznoBo() {
		return usertobiznoBo;
	}

	@Override
	public IUsertofunctionBo getUsertofunctionBo() {
		return usertofunctionBo;
	}

	@Override
	public IDatatablesBo getDatatablesBo() {
		return datatablesBo;
	}

	@Override
	public IAdvPlaceBo getAdvPlaceBo() {
		return advPlaceBo;
	}

	@Override
	public IAdvsBo getAdvsBo() {
		return advsBo;
	}

	@Override
	public IUsertomailclassBo getUsertomailclassBo() {
		return usertomailclassBo;
	}

	@Override
	public IPlacardsBo getPlacardsBo() {
		return placardsBo;
	}

	@Override
	public IPlacardclassBo getPlacardclassBo() {
		return placardclassBo;
	}

	@Override
	public IMailclassBo getMailclassBo() {
		return mailclassBo;
	}

	@Override
	public IMailinfoBo getMailinfoBo() {
		return mailinfoBo;
	}

	@Override
	public IMailsendtempBo getMailsendtempBo() {
		return mailsendtempBo;
	}

	@Override
	public IUseronlineBo getUseronlineBo() {
		return useronlineBo;
	}

}
