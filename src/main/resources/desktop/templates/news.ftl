<div class="panel panel-default" data-column="news">
	<div class="panel-heading">新闻</div>
	<ul class="list-group"></ul>
</div>
