/*
 * Exercises the advert and advert-place business objects against the database that
 * GamePortalContext builds, fetching them from its bean factory. The advert test inserts four
 * adverts, edits one, pages through one flat's adverts and deletes one together with its picture
 * file. The place test checks that a place name and a place id must each be unique within a flat
 * and that a place holding an advert cannot be deleted. Both tests write to the one database
 * shared by the JVM, and each uses its own flat numbers.
 */
package com.cyvolio.common.bo;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvolio.common.util.GamePortalContext;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.XLRuntimeException;
import com.cyvolio.common.vo.AdvPlace;
import com.cyvolio.common.vo.Advs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdvsBoTest {

	/**
	 * The first call to get() builds the database, so the first test instance created pays that
	 * cost.
	 */
	private final IBoFactory factory = GamePortalContext.get().getBean(IBoFactory.class);

	/**
	 * Returns whatever insertAdvs returns, which the callers read for the generated seqid and
	 * advid; the remark is derived from the title so the update test can see it being cleared.
	 */
	private Advs advert(String flatno, String placeid, String title, String picurl) {
		Advs advs = new Advs();
		advs.setFlatno(flatno);
		advs.setPlaceid(placeid);
		advs.setAdvtitle(title);
		advs.setPicurl(picurl);
		advs.setRemark("r-" + title);
		return factory.getAdvsBo().insertAdvs(advs);
	}

	@Test
	void advertsAreInsertedUpdatedPagedAndDeletedWithTheirPicture(@TempDir Path root) throws Exception {
		IAdvsBo bo = factory.getAdvsBo();
		Advs first = advert("A1", "top", "one", "a.jpg");
		Advs second = advert("A1", "top", "two", null);
		advert("A1", "top", "three", null);
		advert("A2", "top", "other flat", null);
		// Consecutive inserts must give advid values exactly one apart when read as numbers.
		assertEquals(Long.parseLong(first.getAdvid()) + 1, Long.parseLong(second.getAdvid()));

		Advs change = new Advs();
		change.setSeqid(first.getSeqid());
		change.setFlatno("A1");
		change.setPlaceid("top");
		change.setAdvtitle("one, edited");
		// The change carries an empty picurl and no remark; the asserts below expect the stored
		// picture to survive, the remark to become null and advid to stay as inserted.
		change.setPicurl("");
		bo.updateAdvs(change);
		Advs stored = bo.getAdvsById(first.getSeqid());
		assertEquals("one, edited", stored.getAdvtitle());
		assertEquals("a.jpg", stored.getPicurl());
		assertNull(stored.getRemark());
		assertEquals(first.getAdvid(), stored.getAdvid());

		Advs query = new Advs();
		query.setFlatno("A1");
		PagedFliper fliper = new PagedFliper();
		fliper.setPageSize(2);
		fliper.setPageNo(2);
		Sheet<Advs> page = bo.queryAdvs(query, fliper);
		// With page size 2, page 2 of the three A1 adverts holds only the third one, while
		// rowcount still counts all three.
		assertEquals(3, page.getRowcount());
		assertEquals("three", page.getDatas().iterator().next().getAdvtitle());

		// The picture path is derived from root.file.path, so this property, with its trailing
		// separator, must be set before the delete runs.
		System.setProperty("root.file.path", root + File.separator);
		// The picture lives at upload/<flatno>/advs/images/<picurl>, and deleting the advert must
		// remove that file.
		Path picture = Files.createDirectories(root.resolve("upload/A1/advs/images")).resolve("a.jpg");
		Files.write(picture, new byte[] { 1 });
		bo.deleteAdvsById(first.getSeqid());
		assertFalse(Files.exists(picture));
		assertNull(bo.getAdvsById(first.getSeqid()));
		// A null page returns every match, here the two A1 adverts that remain.
		assertEquals(2, bo.queryAdvs(query, null).getRowcount());
	}

	@Test
	void advertPlacesAreUniquePerFlatAndKeptWhileTheyHoldAdverts() {
		IAdvPlaceBo bo = factory.getAdvPlaceBo();
		AdvPlace place = new AdvPlace();
		place.setFlatno("P1");
		place.setPlaceid("left");
		place.setPlacename("Left");
		bo.insertAdvPlace(place);

		AdvPlace sameName = new AdvPlace();
		sameName.setFlatno("P1");
		sameName.setPlaceid("right");
		sameName.setPlacename("Left");
		// The first attempt clashes only on the name and the second only on the id, both within
		// flat P1; the same id is accepted once the flat changes.
		assertEquals("该广告位名称已经存在", assertThrows(XLRuntimeException.class, () -> bo.insertAdvPlace(sameName)).getMessage());
		sameName.setPlacename("Right");
		sameName.setPlaceid("left");
		assertEquals("该广告位编号已经存在", assertThrows(XLRuntimeException.class, () -> bo.insertAdvPlace(sameName)).getMessage());
		sameName.setFlatno("P2");
		bo.insertAdvPlace(sameName);

		place.setPlacename("Left side");
		bo.updateAdvPlace(place);
		assertEquals("Left side", bo.getAdvPlaceById(place.getSeqid()).getPlacename());

		Advs held = advert("P1", "left", "held", null);
		// A place that still has an advert cannot be deleted; removing the advert first allows the
		// delete.
		assertThrows(XLRuntimeException.class, () -> bo.deleteAdvPlaceById(place.getSeqid()));
		factory.getAdvsBo().deleteAdvs(held);
		bo.deleteAdvPlaceById(place.getSeqid());
		assertNull(bo.getAdvPlaceById(place.getSeqid()));
	}
}
