/*
 * Spring component that implements IUseronlineBo but declares no members.
 */
package com.cyvolio.common.bo;

import org.springframework.stereotype.Component;

@Component
public class UseronlineBoImpl implements IUseronlineBo {

}
