/*
 * Manages user accounts: it writes password digests and a data-check digest, and sets account and
 * password expiry dates. The data check is a second encryptSha256 over account, the
 * already-digested password and isSuper, so it must be rebuilt whenever any of the three changes.
 * Day limits become expiry dates by adding days to the current time, and an empty or zero password
 * limit falls back to the "hangyang.password.valid.limit" property, default 90. Writes evict this
 * domain's cache and the PartyEmployee and DefaultPartyUser caches for the same id. updatePassword
 * evicts before and after its write, then sends the plaintext password to the tenant service.
 */
package com.lc.ibps.org.party.domain;

import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.tenant.utils.TenantUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.org.party.persistence.dao.PartyUserDao;
import com.lc.ibps.org.party.persistence.dao.PartyUserQueryDao;
import com.lc.ibps.org.party.persistence.emun.AccountValidTypeEnum;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.party.persistence.vo.AccountTimeLimitVo;
import com.lc.ibps.org.party.repository.PartyUserRepository;
import com.lc.ibps.org.spi.SpiUserService;
import com.lc.ibps.org.spi.SpiUserServiceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class PartyUser extends AbstractDomain<String, PartyUserPo> {
	private static final long serialVersionUID = -7387859261553747611L;

	/**
	 * These three DAO fields are not injected; their accessors look them up from the application
	 * context on first use and keep them here.
	 */
	private PartyUserDao partyUserDao;
	private PartyUserQueryDao partyUserQueryDao;
	private PartyUserRepository partyUserRepository;
	/**
	 * Both sibling domains are injected lazily and used here only to evict their cache entries for
	 * a user id.
	 */
	@Resource
	@Lazy
	private DefaultPartyUser defaultPartyUser;
	@Resource
	@Lazy
	private PartyEmployee partyEmployee;

	private PartyUserDao partyUserDao() {
		if (partyUserDao == null) {
			partyUserDao = AppUtil.getBean(PartyUserDao.class);
		}
		return partyUserDao;
	}

	private PartyUserQueryDao partyUserQueryDao() {
		if (partyUserQueryDao == null) {
			partyUserQueryDao = AppUtil.getBean(PartyUserQueryDao.class);
		}
		return partyUserQueryDao;
	}

	private PartyUserRepository partyUserRepository() {
		if (partyUserRepository == null) {
			partyUserRepository = AppUtil.getBean(PartyUserRepository.class);
		}
		return partyUserRepository;
	}

	@Override
	protected void init() {

	}

	@Override
	public Class<PartyUserPo> getPoClass() {
		return PartyUserPo.class;
	}

	@Override
	protected IDao<String, PartyUserPo> getInternalDao() {
		return partyUserDao();
	}

	@Override
	protected IQueryDao<String, PartyUserPo> getInternalQueryDao() {
		return partyUserQueryDao();
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.party";
	}

	@Override
	public String getInternalType() {
		return "PartyUser";
	}

	@Override
	public void create(PartyUserPo po) {
		// When PartyEmployee.isIgnore() is true, the password is stored exactly as given and no
		// data check is computed.
		if (!PartyEmployee.isIgnore()) {
			po.setPassword(EncryptUtil.encryptSha256(po.getPassword()));
			String encStr = StringUtil.build(po.getAccount(), po.getPassword(), po.getIsSuper());
			po.setDataCheck(EncryptUtil.encryptSha256(encStr));
		}
		// A fresh vo sets the account to perpetual (limit 0, no expiry) and the password to the
		// configured default, so any limits on the incoming po are overwrittten; with the default
		// 90, pwExpireTime is 90 days after creation.
		AccountTimeLimitVo vo = new AccountTimeLimitVo();
		this.reBuildAccountTimeLimitVo(vo);
		this.fillLimitFromAccountTimeLimitVo(vo, po);

		super.create(po);
	}

	@Override
	public void updateInternal(PartyUserPo po) {
		defaultPartyUser.evict(po.getId());
		partyEmployee.evict(po.getId());

		// A non-empty password is digested with a new data check; an empty one means the password
		// is unchanged.
		if (StringUtil.isNotEmpty(po.getPassword())) {

			po.setPassword(EncryptUtil.encryptSha256(po.getPassword()));
			String encStr = StringUtil.build(po.getAccount(), po.getPassword(), po.getIsSuper());
			po.setDataCheck(EncryptUtil.encryptSha256(encStr));
		} else {
			// 添加行级锁
			this.partyUserRepository().setForUpdate();
			PartyUserPo tmpUser = this.partyUserRepository().get(po.getId());
			this.partyUserRepository().removeForUpdate();

			// The row for po.getId() must exist; its stored check value is carried over so the
			// update does not erase it.
			po.setDataCheck(tmpUser.getDataCheck());
		}

		super.updateInternal(po);
	}

	public void updatePassword(PartyUserPo po) {

		defaultPartyUser.evict(po.getId());
		partyEmployee.evict(po.getId());
		evict(po.getId());

		// The plaintext is kept because the tenant sync below needs it after po holds the digest.
		String password = po.getPassword();

		po.setPassword(EncryptUtil.encryptSha256(password));
		String encStr = StringUtil.build(po.getAccount(), po.getPassword(), po.getIsSuper());
		po.setDataCheck(EncryptUtil.encryptSha256(encStr));

		// 重新设置用户密码过期时间
		int passwordLimit = po.getPasswordLimit();
		// Example: a limit of 0 with no property set becomes 90, and it is also written back to
		// po.
		if (BeanUtils.isEmpty(passwordLimit) || passwordLimit == 0) {
			// 从配置文件取
			passwordLimit = AppUtil.getProperty("hangyang.password.valid.limit", Integer.class, 90);// 默认90天
			po.setPasswordLimit(passwordLimit);
		}

		Date passwordExpireTime = this.buildDateByDay(passwordLimit);
		po.setPwExpireTime(passwordExpireTime);

		// This calls the parent directly, so this class's updateInternal, with its second digest
		// and lock read, is skipped.
		super.updateInternal(po);

		// Evicting again after the write also drops any entry loaded between the first eviction
		// and the write.
		evict(po.getId());

		// 用户修改密码信息同步到租户
		if (TenantUtil.isTenantEnabled() && !TenantContext.isStopPropagation()) {
			SpiUserService service = SpiUserServiceUtil.load();
			service.updateTenantPassword(TenantContext.getCurrentTenantId(), po.getAccount(), password);
		}
	}

	/**
	 * The row is read under the lock; each flag selects which expiry is recomputed from the
	 * current time.
	 */
	public void userLimitRefresh(String userId, Boolean account, Boolean password) {
		this.partyUserRepository().setForUpdate();
		PartyUserPo user = this.partyUserRepository().getReal(userId);
		this.partyUserRepository().removeForUpdate();

		if (BeanUtils.isNotEmpty(user)) {
			if (account) {
				int limit = user.getAccountLimit();
				if (!BeanUtils.isEmpty(limit) && limit != 0) {
					Date expireTime = this.buildDateByDay(limit);
					user.setAccountExpireTime(expireTime);
				} else {
					user.setAccountLimit(0);
					user.setAccountExpireTime(null);
				}
			}

			if (password) {
				int limit = user.getPasswordLimit();
				if (BeanUtils.isEmpty(limit) || limit == 0) {
					// 从配置文件取
					limit = AppUtil.getProperty("hangyang.password.valid.limit", Integer.class, 90);// 默认90天
					user.setPasswordLimit(limit);
				}

				Date expireTime = this.buildDateByDay(limit);
				user.setPwExpireTime(expireTime);
			}
			// Clearing the password stops the stored digest from being digested again;
			// updateInternal, when reached with an empty password, keeps the stored data check.
			user.setPassword(null);
			this.update(user);
		}
	}

	/**
	 * ids is a comma-separated list, such as "a,b", and an empty value changes nothing; one vo,
	 * with dates computed once, is applied to every listed user before a single batch update and
	 * eviction.
	 */
	public void changeLimit(AccountTimeLimitVo vo) {
		String ids = vo.getIds();

		if (StringUtil.isNotEmpty(ids)) {

			this.reBuildAccountTimeLimitVo(vo);

			List<PartyUserPo> pos = new ArrayList<PartyUserPo>();
			String[] idArr = ids.split(",");
			for (String id : idArr) {

				PartyUserPo po = this.partyUserRepository().getReal(id);
				po.setId(id);

				this.fillLimitFromAccountTimeLimitVo(vo, po);

				pos.add(po);
			}

			this.updateBatch(pos);

			this.evict(idArr);
		}
	}

	/**
	 * All four values are copied as they are, including nulls, so they overwrite whatever po held.
	 */
	private void fillLimitFromAccountTimeLimitVo(AccountTimeLimitVo vo, PartyUserPo po) {
		Integer accountLimit = vo.getAccountLimit();
		Date accountExpireTime = vo.getAccountExpireTime();
		Integer passwordLimit = vo.getPasswordLimit();
		Date passwordExpireTime = vo.getPasswordExpireTime();

		po.setAccountLimit(accountLimit);
		po.setAccountExpireTime(accountExpireTime);
		po.setPasswordLimit(passwordLimit);
		po.setPwExpireTime(passwordExpireTime);
	}

	/**
	 * An empty or DEFAULT password type becomes TIME_LIMIT and replaces any password limit on the
	 * vo with the configured default.
	 */
	private void reBuildAccountTimeLimitVo(AccountTimeLimitVo vo) {
		AccountValidTypeEnum accountValid = vo.getAccountValid();
		if (BeanUtils.isEmpty(accountValid) || AccountValidTypeEnum.DEFAULT.equals(accountValid)) {
			accountValid = AccountValidTypeEnum.PERPETUAL;// 默认为永久
			vo.setAccountValid(accountValid);
		}

		AccountValidTypeEnum passwordValid = vo.getPasswordValid();
		if (BeanUtils.isEmpty(passwordValid) || AccountValidTypeEnum.DEFAULT.equals(passwordValid)) {
			passwordValid = AccountValidTypeEnum.TIME_LIMIT;// 默认为限制限期
			vo.setPasswordValid(passwordValid);

			int defaultLimit = AppUtil.getProperty("hangyang.password.valid.limit", Integer.class, 90);// 默认90天
			vo.setPasswordLimit(defaultLimit);
		}

		// A perpetual account gets limit 0 and keeps whatever expiry the vo already held.
		if (!AccountValidTypeEnum.PERPETUAL.equals(accountValid)) {
			int accountLimit = vo.getAccountLimit();
			Date accountExpireTime = this.buildDateByDay(accountLimit);
			vo.setAccountExpireTime(accountExpireTime);
		} else {
			vo.setAccountLimit(0);
		}

		// The password expiry is set from passwordLimit whatever the password type is; for
		// example, 30 gives 30 days from now and 0 gives the current time.
		int passwordLimit = vo.getPasswordLimit();
		Date passwordExpireTime = this.buildDateByDay(passwordLimit);
		vo.setPasswordExpireTime(passwordExpireTime);
	}

	/**
	 * Adds whole days to the current time in the default time zone; a negative amount moves the
	 * date back.
	 */
	private Date buildDateByDay(int dayAmount) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, dayAmount);

		return calendar.getTime();
	}

	/**
	 * An empty list is a no-op; otherwise the named statement updates all rows at once before each
	 * id is evicted.
	 */
	public void updateTenantIdByIds(List<String> ids, String tenantId) {
		if (BeanUtils.isNotEmpty(ids)) {
			this.updateInternal("updateTenantIdByIds", ids, b().a("ids", ids).a("tenantId", tenantId).p());
			this.evict(ids);
		}
	}

	/**
	 * Clears both forms of the entry for this id in this cache and in the PartyEmployee cache.
	 */
	@Override
	public void evict(String pk) {
		super.evict(pk);
		super.evict(pk, true, null);
		// 人员缓存需要清理
		partyEmployee.evict(pk);
		partyEmployee.evict(pk, true, null);
	}
}
